/*
 * Feeds ResponseParser hand-written replies in the status/data/listData shape. It checks how
 * record fields map onto entity fields, how stat lists and sums are read, and what comes back for
 * error statuses, missing ids and non-JSON text.
 */
package com.zenletor.e.services.kernel.processor;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import com.zenletor.e.services.kernel.entity.FolderEntity;
import com.zenletor.e.services.kernel.entity.MoniWordEntity;
import com.zenletor.e.services.kernel.entity.PlanEntity;
import com.zenletor.e.services.kernel.entity.UnitEntity;
import com.zenletor.e.services.kernel.entity.WordEntity;
import com.zenletor.e.services.kernel.persistence.Params;

public class ResponseParserTest {

	@BeforeClass
	public static void casId() {
		// Plan and moni-word entities carry userId 630001 although their records hold no user id,
		// so the CAS id is set before any test.
		Params.getInstance().setCasId("630001");
	}

	/**
	 * Wraps comma-separated JSON records in a successful reply's listData array.
	 */
	private static StringBuffer list(String records) {
		return new StringBuffer("{\"status\":200,\"data\":{\"listData\":[" + records + "]}}");
	}

	@Test
	public void entities() {
		// wbudget is given as a string and kept as one. shows is compared as a double with zero
		// tolerance.
		PlanEntity plan = ResponseParser.readPlanEntities(list("{\"planid\":101,\"planstat\":2,\"trans\":1.5,"
				+ "\"wbudget\":\"100\",\"planname\":\"鲜花\",\"shows\":340}")).get(0);
		assertEquals(101, plan.planId);
		assertEquals(Integer.valueOf(630001), plan.userId);
		assertEquals(2, plan.planStat);
		assertEquals(1.5, plan.trans, 0);
		assertEquals("100", plan.wBudget);
		assertEquals("鲜花", plan.planName);
		assertEquals(340, plan.shows, 0);

		UnitEntity unit = ResponseParser.readUnitEntities(list("{\"unitid\":1011,\"planid\":101,\"unitname\":\"玫瑰\","
				+ "\"planname\":\"鲜花\",\"unitbid\":1.2,\"allnegativecnt\":3}")).get(0);
		assertEquals(1011, unit.unitId);
		assertEquals(101, unit.planId);
		assertEquals("玫瑰", unit.unitName);
		assertEquals("鲜花", unit.planName);
		assertEquals(1.2, unit.unitBid, 0);
		assertEquals(3, unit.allNegativeCnt);

		WordEntity word = ResponseParser.readWordEntities(list("{\"wordid\":50001,\"winfoid\":2001,\"unitid\":1011,"
				+ "\"showword\":\"红玫瑰\",\"wmatch\":15,\"bid\":1.5,\"showpay\":56.8,\"wurl\":\"http://a\",\"wctrl\":\"1\"}")).get(0);
		assertEquals(50001, word.wordId);
		assertEquals(2001, word.winfoId);
		assertEquals(1011, word.unitId);
		assertEquals("红玫瑰", word.showWord);
		assertEquals(15, word.wMatch);
		assertEquals(1.5, word.bid, 0);
		assertEquals(56.8, word.showPay, 0);
		assertEquals("http://a", word.wUrl);
		assertEquals("1", word.wCtrl);
		// The record has no offline-reason field, so offlineReason comes out as an empty string.
		assertEquals("", word.offlineReason);

		FolderEntity folder = ResponseParser.readFolderEntities(list("{\"folderid\":7,\"foldername\":\"重点词\","
				+ "\"moniwordcount\":4,\"paysum\":14.2}")).get(0);
		assertEquals(7, folder.folderId);
		assertEquals("重点词", folder.folderName);
		assertEquals(4, folder.moniWordCount);
		assertEquals(14.2, folder.paySum, 0);

		// shadow_wurl maps to shadowWurl. wctrl stays the string "0".
		MoniWordEntity moniWord = ResponseParser.readMoniWordEntities(list("{\"showword\":\"红玫瑰\",\"wordstat\":3,"
				+ "\"wurl\":\"http://a\",\"winfoid\":2001,\"planid\":101,\"unitbid\":1.2,\"shadow_wurl\":\"http://b\",\"wctrl\":\"0\"}")).get(0);
		assertEquals("红玫瑰", moniWord.showWord);
		assertEquals(3, moniWord.wordStat);
		assertEquals("http://a", moniWord.wUrl);
		assertEquals(2001, moniWord.winfoId);
		assertEquals(101, moniWord.planId);
		assertEquals(Integer.valueOf(630001), moniWord.userId);
		assertEquals(1.2, moniWord.unitBid, 0);
		assertEquals("http://b", moniWord.shadowWurl);
		assertEquals("0", moniWord.wCtrl);
	}

	@Test
	public void statsAndCounts() {
		// Each stat reader returns one value per record, in record order. For example, planstat
		// gives 0 then 2.
		StringBuffer records = list("{\"userstat\":2,\"planstat\":0,\"unitstat\":1},{\"userstat\":3,\"planstat\":2,\"unitstat\":0}");
		assertEquals(Arrays.asList(2, 3), ResponseParser.readUserstat(records));
		assertEquals(Arrays.asList(0, 2), ResponseParser.readPlanstat(records));
		assertEquals(Arrays.asList(1, 0), ResponseParser.readUnitstat(records));
		assertEquals(2, ResponseParser.readWordStatSum(records));
		// A status-400 reply, a non-JSON page, and an entity read of that page give 0 or an empty
		// list rather than throwing.
		assertEquals(0, ResponseParser.readWordStatSum(new StringBuffer("{\"status\":400}")));
		StringBuffer loginPage = new StringBuffer("<html>login</html>");
		assertEquals(0, ResponseParser.readWordStatSum(loginPage));
		assertEquals(0, ResponseParser.readPlanEntities(loginPage).size());
	}

	@Test
	public void wordstatById() {
		// Here data is keyed by winfoid strings. An absent id and unparseable text both give -1.
		StringBuffer changed = new StringBuffer("{\"status\":200,\"data\":{\"2001\":{\"winfoid\":2001,\"wordstat\":3}}}");
		assertEquals(3, ResponseParser.readWordstat(changed, "2001"));
		assertEquals(-1, ResponseParser.readWordstat(changed, "2002"));
		assertEquals(-1, ResponseParser.readWordstat(new StringBuffer("not json"), "2001"));
	}

	@Test
	public void offlineReasons() {
		// The entry [2004] has no reason and is left out, so three entries give a map of two.
		StringBuffer reasons = new StringBuffer("{\"status\":200,\"data\":[[2003,\"搜索无效\"],[2004],[2005,\"质量度过低\"]]}");
		assertEquals(2, ResponseParser.readOfflinereason(reasons).size());
		assertEquals("质量度过低", ResponseParser.readOfflinereason(reasons).get(2005));
	}
}
