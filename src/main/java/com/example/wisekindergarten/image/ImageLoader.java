package com.example.wisekindergarten.image;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;
import android.widget.ImageView;

import com.example.wisekindergarten.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 图片加载类
 */
public final class ImageLoader {
	private static ImageLoader imageLoader = new ImageLoader();

	private ThreadPoolExecutor executor = (ThreadPoolExecutor)Executors.newFixedThreadPool(3);
	/**
	 * Requests stay in this list from load until ResultHandler removes them after decoding. Access
	 * is guarded by synchronizing on the list.
	 */
	ArrayList<ImageRequest> pendingRequests = new ArrayList<ImageRequest>();
	ArrayList<ImageRequest> runningRequests = new ArrayList<ImageRequest>();
	/**
	 * While true, load does not dispatch. ResultHandler clears it when no requests remain pending.
	 */
	boolean dispatching = false;				// 标记位，是否正在分发加载任务
	
	android.support.v4.util.LruCache<String, Bitmap> cache = null;

	private ImageLoader() {
		// 分配内存
		int mCacheMaxSize = (int)(Runtime.getRuntime().maxMemory()/1024) / 4;
		// The limit is in kilobytes, matching BitmapLruCache.sizeOf. For example, a 256 MB heap gives
		// 262144 KB / 4 = 65536 KB.
		cache = new BitmapLruCache(this, mCacheMaxSize);
	}

	/**
	 * 计算inSampleSize，例如options.inSampleSize = 4表示长度和宽度都变为1/4，答案是16倍
	 * @param options
	 * @param reqWidth 请求的Width
	 * @param reqHeight 请求的Height
	 * @return inSampleSize
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		// The request size must be non-zero, since it is used as a divisor. LoadTask replaces zero
		// sizes with the screen size. Example: a 4000x3000 image with a 1000x500 request gives
		// ratios 6 and 4, so the result is 4. Then 12,000,000/16 = 750,000 ≤ 1,000,000, so the
		// loop stops at 4.
		if (height > reqHeight || width > reqWidth) {
			// 调整的是长度和宽度的ratio
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float)width / (float)reqWidth);
			// The smaller ratio is taken, so neither side shrinks below the request before the
			// pixel cap applies.
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
			// 图片的像素总数为长*宽
			final float totalPixels = width * height;
			// 这里2倍指可以解码的最大范围为2倍请求的长宽范围
			final float totalReqPixelsCap = reqWidth * reqHeight * 2;
			while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
				inSampleSize++;
			}
		}
		return inSampleSize;
	}
	
	/**
	 * 从cache中获取图片信息
	 * @param path 图片位置
	 * @return bitmap
	 */
	Bitmap getFromCache(String path) {
		Bitmap bmp = null;
		synchronized (cache) {
			bmp = cache.get(path);
			// 重新放入，标记为最近使用
			if (bmp != null) {
				cache.remove(path);
				cache.put(path, bmp);
			} else {
				bmp = null;
			}
		}
		return bmp;
	}

	public static ImageLoader getInstance() {
		return imageLoader;
	}
	
	/**
	 * 绑定ImageView，设置默认图片及Tag
	 * @param imageView
	 * @param tag
	 * @return
	 */
	public static BitmapCallback bindImageView(ImageView imageView, Object tag) {
		// The tag must be the path string. ImageViewCallback applies a result only when path
		// equals the tag.
		if (imageView != null) {
			imageView.setImageResource(R.drawable.background_color_gray);
			imageView.setTag(tag);
		}
		return new ImageViewCallback(imageView);
	}
	
	/**
	 * 启动加载图片的任务
	 * @param request 图片请求
	 */
	private void startTask(ImageRequest request) {
		// A request that is already decoding is not started twice, although it stays pending.
		if (!runningRequests.contains(request)) {
			ResultHandler handler = new ResultHandler(this, request);
			LoadTask task = new LoadTask(this, request, handler);
			executor.execute(task);
		}
	}
	
	/**
	 * 根据队列最大可用线程启动任务
	 */
	final void dispatchRequests() {
		dispatching = true;
		// Free threads = core size minus active threads. With 3 threads and 1 active, up to 2
		// requests start.
		if (executor.getActiveCount() < executor.getCorePoolSize()) {
			int maxTaskSize = executor.getCorePoolSize() - executor.getActiveCount();
			synchronized (pendingRequests) {
				// If there are as many pending requests as free threads, or more, only the newest
				// ones start, counting from the end of the list. With 5 pending and 2 free,
				// indices 4 and 3 start.
				if (pendingRequests.size() < maxTaskSize) {
					Iterator<ImageRequest> ite = pendingRequests.iterator();
					while (ite.hasNext()) {
						ImageRequest request = ite.next();
						startTask(request);
					}
				} else {
					// 队列里的任务过多，只加载可用的，此处 先加载后添加的任务
					for (int i = pendingRequests.size() - 1; i >= pendingRequests.size() - maxTaskSize; i--) {
						ImageRequest mRequest = pendingRequests.get(i);
						startTask(mRequest);
					}
				}
			}
		}
	}
	
	/**
	 * 缩放图片
	 * @param filePath 图片路径
	 * @param reqWidth 请求的Width
	 * @param reqHeight 请求的Height
	 * @return bitmap
	 */
	static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
		Bitmap bmp = null;
		File file = new File(filePath);
		if (file.exists()) {
			// First decode with inJustDecodeBounds=true to check dimensions
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// If set to true, the decoder will return null (no bitmap), but the
			// out... fields will still be set, allowing the caller to query the
			// bitmap without having to allocate the memory for its pixels.
			options.inJustDecodeBounds = true;
			// This call only fills outWidth and outHeight. No pixels are allocated.
			BitmapFactory.decodeFile(filePath, options);
			// 计算inSampleSize，例如options.inSampleSize = 4表示长度和宽度都变为1/4，答案是16倍
			options.inSampleSize = calculateInSampleSize(options, reqWidth,	reqHeight);
			// Adds half the sample size plus 2. A computed 4 becomes 8, and 1 becomes 3.
			options.inSampleSize += options.inSampleSize / 2 + 2; 
			options.inPreferredConfig = Bitmap.Config.RGB_565;	// 不加透明度，节约内存
			options.inJustDecodeBounds = false;	// 不仅decode边界
			options.inPurgeable = true;
			options.inInputShareable = true;
			FileInputStream in = null;
			try {
				// A decode failure leaves bmp null. The caller then receives null through the
				// callback.
				in = new FileInputStream(file);
				bmp = BitmapFactory.decodeStream(in, null, options);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return bmp;
	}

	/**
	 * 加载图片
	 * @param path 图片地址
	 * @param size 图片大小
	 * @param callback 图片加载完成后的回调
	 * @return bitmap
	 */
	@SuppressLint("HandlerLeak")
	public final Bitmap load(String path, Point size, BitmapCallback callback) {
		// A cache hit is returned at once and the callback is not called.
		Bitmap bmp = path == null ? null : getFromCache(path);
		if (bmp == null) {
			ImageRequest request = new ImageRequest(path, size, callback);
			// 如果路径不为空
			if (!TextUtils.isEmpty(request.getPath())) {
				synchronized (pendingRequests) {
					// Removing and then re-adding moves a repeated path to the end, so it is
					// dispatched first. It also replaces the older request's callback.
					pendingRequests.remove(request);
					pendingRequests.add(request);
				}
				// Null or empty paths are never queued, so their callback never fires.
				if (!dispatching) {
					dispatchRequests();
				}
			}
		}
		// Null means the bitmap will arrive later through the callback, or never for an empty
		// path.
		return bmp;
	}
}
