package com.zenletor.e.services.kernel.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.junit.BeforeClass;
import org.junit.Test;

import com.zenletor.e.services.kernel.entity.FolderEntity;
import com.zenletor.e.services.kernel.entity.MoniWordEntity;
import com.zenletor.e.services.kernel.entity.PlanEntity;
import com.zenletor.e.services.kernel.entity.UnitEntity;
import com.zenletor.e.services.kernel.entity.WordEntity;
import com.zenletor.e.services.kernel.persistence.Params;
import com.zenletor.e.services.kernel.processor.ResponseParser;

import stubs.BaiduServer;

public class FetchTest {

	@BeforeClass
	public static void signIn() throws Exception {
		// start returns at once when the servers already run, so test classes can each call it and
		// share one instance.
		BaiduServer.start("stubs/account.json");
		assertTrue(TStreamFetch.fetchIdentifyingCode().length > 0);
		assertTrue(TStreamFetch.fetchActionLogin("demo", "secret", "7kq2").toString().contains("?action=check"));
		for (Cookie cookie : Http.getHttpClient().getCookieStore().getCookies()) {
			if (cookie.getName().equals("__cas__id__"))
				Params.getInstance().setCasId(cookie.getValue());
			if (cookie.getName().equals("__cas__st__3"))
				Params.getInstance().setToken(cookie.getValue());
		}
		// Any other Fengchao path hands out a JSESSIONID and records it. The DWR lookup answers
		// with an invalid-session exception unless httpSessionId is one of those, so the index
		// must be fetched first.
		TStreamFetch.fetch_Fengchao_Idx();
	}

	@Test
	public void accountData() throws Exception {
		String useracct = "{\"level\":\"useracct\",\"condition\":{}}";
		assertEquals(Arrays.asList(2), ResponseParser.readUserstat(TStreamFetch.fetchMaterial(useracct)));

		// childrennodes lists every plan when the node id equals the account's userid. It also
		// lists the units whose planid equals the node id.
		List<PlanEntity> plans = ResponseParser.readPlanEntities(TStreamFetch.fetchAccountTreeChildrenNodes("{\"nodeid\":630001}"));
		assertEquals(2, plans.size());
		assertEquals("鲜花", plans.get(0).planName);
		String plan = "{\"level\":\"planinfo\",\"condition\":{\"planid\":[102]}}";
		assertEquals(Arrays.asList(2), ResponseParser.readPlanstat(TStreamFetch.fetchMaterialPlaninfo(plan)));

		// 101 is a plan id, so only the units of plan 101 come back.
		List<UnitEntity> units = ResponseParser.readUnitEntities(TStreamFetch.fetchAccountTreeChildrenNodes("{\"nodeid\":101}"));
		assertEquals(1, units.size());
		assertEquals(1011, units.get(0).unitId);
		// A condition field holding an array matches a record whose value equals any of its
		// elements. Both plans' units are read here, in record order.
		String unit = "{\"level\":\"unitinfo\",\"condition\":{\"planid\":[101,102]}}";
		assertEquals(Arrays.asList(0, 1), ResponseParser.readUnitstat(TStreamFetch.fetchMaterialUnitinfo(unit)));

		String words = "{\"level\":\"wordinfo\",\"condition\":{\"unitid\":[1011]}}";
		List<WordEntity> wordEntities = ResponseParser.readWordEntities(TStreamFetch.fetchMaterialWordinfo(words));
		assertEquals(2, wordEntities.size());
		assertEquals(1011, wordEntities.get(1).unitId);

		List<FolderEntity> folders = ResponseParser.readFolderEntities(TStreamFetch.fetchAvatarMonifolders("{}"));
		assertEquals(1, folders.get(0).moniWordCount);
		List<MoniWordEntity> moniWords = ResponseParser.readMoniWordEntities(TStreamFetch.fetchAvatarMoniwords("{\"folderid\":7}"));
		assertEquals("http://www.example.com/rose-new", moniWords.get(0).shadowWurl);

		assertEquals("搜索无效", ResponseParser.readOfflinereason(
				TStreamFetch.fetchMaterialOfflinereason("{\"winfoid\":[2001,2003]}")).get(2003));
		assertEquals(1, ResponseParser.readWordStatSum(TStreamFetch.fetchPreviewPage("{\"query\":\"蛋糕\"}")));
	}

	@Test
	public void changeKeyword() throws Exception {
		// MOD/keyword merges the items into the stored word records in place and answers an object
		// keyed by winfoid. 2001 was not changed, so reading it gives -1. The pausestat change
		// stays visible to the read below and to later tests.
		StringBuffer changed = TStreamFetch.fetchMODKeyword("{\"winfoid\":[2002],\"items\":{\"pausestat\":1,\"wordstat\":3}}");
		assertEquals(3, ResponseParser.readWordstat(changed, "2002"));
		assertEquals(-1, ResponseParser.readWordstat(changed, "2001"));
		String word = "{\"level\":\"wordinfo\",\"condition\":{\"winfoid\":[2002]}}";
		assertEquals(1, ResponseParser.readWordEntities(TStreamFetch.fetchMaterialWordinfo(word)).get(0).pauseStat);
	}

	@Test
	public void lookUpWordThroughDwr() throws Exception {
		String reply = TStreamFetch.fetch_WordMgr_getWordInfoByStatAndName("1011", "花速递").toString();
		assertTrue(reply, reply.contains("_remoteHandleCallback") && reply.contains("\"winfoid\":2001"));
	}

	@Test
	public void searchPage() throws Exception {
		assertTrue(TStreamFetch.fetchSearchPage("鲜花 速递").toString().contains("<title>鲜花 速递_百度搜索"));
		try {
			TStreamFetch.fetchSearchPage("");
			fail("a redirect must not be followed");
		} catch (StatusException e) {
		}
	}

	@Test
	public void getFollowsRedirectsOnlyWhenAsked() throws Exception {
		assertTrue(BasicFetch._get("http://www.baidu.com/s?wd=").toString().contains("Baidu"));
		try {
			BasicFetch._get("http://www.baidu.com/s?wd=", false);
			fail("a redirect must not be followed");
		} catch (StatusException e) {
		}
	}
}
