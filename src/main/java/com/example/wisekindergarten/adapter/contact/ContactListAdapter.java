/*
 * Feeds contacts, sorted by their sort letters, into a ListView and shows a letter header above
 * the first row of each letter group. It also acts as a SectionIndexer for the letter slider.
 * getPositionForSection and getSectionForPosition map between row indexes and entries of
 * SliderBar.indexLetters by comparing, ignoring case, the first character of each contact's sort
 * letters. getView recycles rows through ContactViewHolder and attaches a ContactItemClickListener
 * that uses this adapter's context to open the detail screen. updateContacts swaps the whole list
 * and redraws it.
 */
package com.example.wisekindergarten.adapter.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.model.ContactInfo;
import com.example.wisekindergarten.widget.CircleImageView;
import com.example.wisekindergarten.widget.SliderBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 联系人列表清单适配器
 */
public final class ContactListAdapter extends BaseAdapter implements SectionIndexer {
	
	/**
	 * Package-private so ContactItemClickListener can start activities from it.
	 */
	Context context = null;
	/**
	 * Every contact needs non-empty sort letters, because getView and both section methods read
	 * charAt(0).
	 */
	private ArrayList<ContactInfo> contacts = null;
	private LayoutInflater inflater;

	/**
	 * 构造函数
	 */
	public ContactListAdapter(Context context, ArrayList<ContactInfo> contacts) {
		this.context = context;
		this.contacts = contacts;
		// The inflater is looked up once through the context, so the context passed in must not be
		// null.
		this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * 更新联系人列表
	 */
	public final void updateContacts(ArrayList<ContactInfo> contacts) {
		// Keeps the caller's list reference without copying it, and then redraws every row from
		// it.
		this.contacts = contacts;
		this.notifyDataSetChanged();
	}
	
	@Override
	public final int getCount() {
		return contacts.size();
	}
	
	@Override
	public final Object getItem(int position) {
		return this.contacts.get(position);
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	/**
	 * Matches on the first sort letter (pinyin), ignoring case. For example, with sort letters
	 * "a", "b", "b" and letter "B", this returns 1. With no match it returns contacts.size().
	 */
	@Override
	public final int getPositionForSection(int section) {
		// 第一个拼音首字母与分组字母相同的联系人位置，没有则为联系人总数
		Iterator<ContactInfo> iterator = contacts.iterator();
		int position = 0;
		while (iterator.hasNext()
				&& String.valueOf(iterator.next().getSortLetters().charAt(0)).compareToIgnoreCase(SliderBar.indexLetters[section]) != 0) {
			position++;
		}
		return position;
	}

	@Override
	public final int getSectionForPosition(int position) {
		String current = String.valueOf(this.contacts.get(position).getSortLetters().charAt(0));
		// 没有匹配的字母时返回最后一个分组
		int section = -1;
        // section starts at -1 and goes up by one for each letter that does not match, so with no
        // match it ends at indexLetters.length - 1, the last section. For example, with 27 letters
        // and no match it returns 26.
        for(int i = 0; i < SliderBar.indexLetters.length; i++) {
            if(current.compareToIgnoreCase(SliderBar.indexLetters[i]) == 0) {
                return i;
            }
            section++;
        }
        return section;
	}
	
	@Override
	public final Object[] getSections() {
		return null;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder holder = null;
		
		// Views are inflated once and then recycled, and the holder stored as the tag saves
		// repeated findViewById calls. Because of this, each visibility below is set in both
		// branches.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_contact_list, null);
			holder = new ContactViewHolder(this);
			holder.sectionLayout = (LinearLayout)convertView.findViewById(R.id.section_layout);
			holder.itemLayout = (RelativeLayout)convertView.findViewById(R.id.rl_contact_item);
			holder.sectionView = (TextView)convertView.findViewById(R.id.section_contact_title);
			holder.avatar = (CircleImageView)convertView.findViewById(R.id.className);
			holder.nameView = (TextView)convertView.findViewById(R.id.user_name_view);
			holder.topDivider = convertView.findViewById(R.id.content_divider_top);
			holder.bottomDivider = convertView.findViewById(R.id.content_divider_bottom);
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}
		
		ContactInfo info = this.contacts.get(position);
		// The header text is upper-cased, but the comparison with the previous row ignores case,
		// so "a" after "A" stays in the same group. Example with sort letters "a", "b", "b": rows
		// 0 and 1 show headers "A" and "B", and row 2 hides its header.
		String sort = String.valueOf(info.getSortLetters().charAt(0)).toUpperCase();
		if (position > 0) {
			String lastSort = String.valueOf(this.contacts.get(position - 1).getSortLetters().charAt(0));
			if (sort.compareToIgnoreCase(lastSort) == 0) {
				holder.sectionLayout.setVisibility(View.GONE);
			} else {
				holder.sectionLayout.setVisibility(View.VISIBLE);
				holder.sectionView.setText(sort);
			}
		} else {
			holder.sectionLayout.setVisibility(View.VISIBLE);
			holder.sectionView.setText(sort);
		}
		// Only the last row shows the bottom divider. The else branch hides it again on a recycled
		// row that used to be the last one.
		if (position == this.getCount() - 1) {
			//底部出现分割线
			holder.bottomDivider.setVisibility(View.VISIBLE);
		} else {
			holder.bottomDivider.setVisibility(View.GONE);
		}
		
		DisplayImageOptions options = new DisplayImageOptions.Builder()  
												.showImageOnLoading(R.drawable.default_user_male_icon)
												.showImageForEmptyUri(R.drawable.default_user_male_icon)
												.showImageOnFail(R.drawable.default_user_male_icon)
												.cacheInMemory(true)
												.cacheOnDisk(true)
												.build();
		ImageLoader.getInstance().displayImage(info.getStudentPhotoUrl(), holder.avatar, options);
		holder.nameView.setText(info.getContactName());
		// A new listener is attached on every bind, so a recycled row opens the contact it shows
		// now and not the one it was first built for.
		holder.itemLayout.setOnClickListener(new ContactItemClickListener(this, info));
		
		return convertView;
	}
}
