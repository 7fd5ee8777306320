/*
 * Wraps one session message, the sender's head image URL and an optional sex value as a row for a
 * multi-type list adapter, which reads getItemType to choose the row layout.
 */
package com.android.yunhu.health.user.module.profile.bean.item;

import com.android.solvovan.health.user.module.profile.bean.session.SessionMessageBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MessageBoardMultiEntity implements MultiItemEntity
{
	
	private int mType;
	private SessionMessageBean mData;
	private String mHeadUrl;
	
	/**
	 * Type values for a left-aligned or a right-aligned text row; the constructor stores whatever
	 * int it is given.
	 */
	public static final int LEFT_TEXT = 1;
	public static final int RIGHT_TEXT = 2;
	/**
	 * The constructor does not set this, so it stays null until setSex is called.
	 */
	private String mSex;
	
	public MessageBoardMultiEntity(int type, SessionMessageBean data, String headUrl)
	{
		mType = type;
		mData = data;
		mHeadUrl = headUrl;
	}
	
	
	@Override
	public int getItemType()
	{
		return mType;
	}
	
	public SessionMessageBean getData()
	{
		return mData;
	}
	
	public void setData(SessionMessageBean data)
	{
		mData = data;
	}
	
	public String getHeadUrl()
	{
		return mHeadUrl;
	}
	
	public void setSex(String sex)
	{
		mSex = sex;
	}
	
	public String getSex()
	{
		return mSex;
	}
}
