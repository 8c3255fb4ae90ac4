/*
 * Holds endpoint URLs as constants. Identifying_Code appends the epoch milliseconds read once,
 * when the class is initialised, so every later use sees the same key.
 */
package com.zenletor.e.services.kernel.fetch;

import java.util.Date;

public class UriConst {
	
	public final static String Identifying_Code = "http://cas.baidu.com/?action=image&key="+ (new Date()).getTime();
	public final static String Action_Login = "https://cas.baidu.com/?action=login";
	public final static String Fengchao_Idx = "http://fengchao.baidu.com/";
	public final static String REQUEST_AJAX = "http://fengchao.baidu.com/nirvana/request.ajax";
	public final static String WordMgr_getWordInfoByStatAndName = "http://fengchao.baidu.com/dwr/call/plaincall/WordMgr.getWordInfoByStatAndName.dwr";
}
