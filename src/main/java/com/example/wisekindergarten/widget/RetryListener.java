package com.example.wisekindergarten.widget;

/**
 * 用于用户点击加载的接口
 */
public interface RetryListener
{
}
