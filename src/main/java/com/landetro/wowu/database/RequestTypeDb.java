package com.landetro.wowu.database;

/**
 * Database가 관련 요청 타입
 */

public class RequestTypeDb {
	/**
	 * Values for DbRequest.requestType, used as case labels in QueryGenerator.createQuery, so each
	 * must stay distinct.
	 */
	public final static int createChatScroll             =  101;  // Chat Scroll 최초 생성성
    public final static int initTableChatScroll          =  201;  // Chat Scroll 초기화
	public final static int insertChatScroll             =  301;  // Chat Scroll 값 추가
	public final static int updateChatScroll             =  401;  // Chat Scroll 값 수정
	public final static int readChatScroll  			 =  501;  // Chat Scroll 값 보기
	public final static int deleteChatScroll  			 =  601;  // Chat Scroll 값 지우기
    public final static int dropTableChatScroll          =  701;  // Chat Scroll 테이블 드롭

}
