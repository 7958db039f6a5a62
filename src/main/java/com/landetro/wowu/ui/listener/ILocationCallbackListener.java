package com.landetro.wowu.ui.listener;

public interface ILocationCallbackListener
{
	/**
	 * @param success 요청에 따른 성공/실패 구분. 이 후 가능한 작업을 알려줌
	 */
	public void onLocationCallBack(boolean success);
}
