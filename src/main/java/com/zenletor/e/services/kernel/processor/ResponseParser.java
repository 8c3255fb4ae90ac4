/*
 * Turns JSON response bodies into lists of status codes, counts and entity objects. Every reader
 * parses through read, which yields a MissingNode instead of throwing on bad input, then walks
 * data.listData or data with path calls; missing nodes along the way give empty iterations, zero
 * numbers and null texts rather than errors. The entity readers also stamp each object with the
 * casId held in the Params singleton, which must hold a decimal integer before they are called.
 */
package com.zenletor.e.services.kernel.processor;

import com.zenletor.e.services.kernel.entity.FolderEntity;
import com.zenletor.e.services.kernel.entity.MoniWordEntity;
import com.zenletor.e.services.kernel.entity.PlanEntity;
import com.zenletor.e.services.kernel.entity.UnitEntity;
import com.zenletor.e.services.kernel.entity.WordEntity;
import com.zenletor.e.services.kernel.persistence.Params;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.MissingNode;

public class ResponseParser {
	/**
	 * One mapper shared by all readers; being public and static, a change to its configuration
	 * anywhere affects every reader.
	 */
	public static ObjectMapper mapper = new ObjectMapper();

	/**
	 * Parse errors are printed and swallowed, leaving the MissingNode as the result; it is never
	 * null, so callers chain path without checks.
	 */
	private static JsonNode read(StringBuffer jsonString) {
		JsonNode rootNode = MissingNode.getInstance();
		try {
			rootNode = mapper.readValue(jsonString.toString(), JsonNode.class);
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rootNode;
	}

	/**
	 * Only prints the numeric status field; 0 is printed when status is missing or not numeric.
	 */
	public static void readUseracct(StringBuffer jsonString) {
		JsonNode rootNode = read(jsonString);
		System.out.println(rootNode.path("status").getValueAsInt());
	}

	/**
	 * Collects userstat from each element of data.listData in order; e.g.
	 * {"data":{"listData":[{"userstat":1},{}]}} gives [1, 0], since a missing field reads as 0. No
	 * listData gives an empty list.
	 */
	public static List<Integer> readUserstat(StringBuffer jsonString) {
		List<Integer> listUserStat = new ArrayList<Integer>();
		JsonNode rootNode = read(jsonString);
		JsonNode dataNode = rootNode.path("data");
		JsonNode listDataNode = dataNode.path("listData");
		@SuppressWarnings("unchecked")
        Iterator<JsonNode> it = listDataNode.getElements();
		while (it.hasNext()) {
			JsonNode node = it.next();
			listUserStat.add(node.path("userstat").getValueAsInt());
		}
		return listUserStat;
	}

	/**
	 * Same walk as readUserstat, reading planstat from each plan element.
	 */
	public static List<Integer> readPlanstat(StringBuffer jsonString) {
		List<Integer> plansStat = new ArrayList<Integer>();
		JsonNode node = read(jsonString);
		JsonNode dataNode = node.path("data");
		JsonNode listDataNode = dataNode.path("listData");
		@SuppressWarnings("unchecked")
        Iterator<JsonNode> it = listDataNode.getElements();
		while (it.hasNext()) {
			JsonNode planNode = it.next();
			plansStat.add(planNode.path("planstat").getValueAsInt());
		}
		return plansStat;
	}

	/**
	 * Same walk again, reading unitstat from each unit element.
	 */
	public static List<Integer> readUnitstat(StringBuffer jsonString) {
		List<Integer> unitsStat = new ArrayList<Integer>();
		JsonNode node = read(jsonString);
		JsonNode dataNode = node.path("data");
		JsonNode listDataNode = dataNode.path("listData");
		@SuppressWarnings("unchecked")
        Iterator<JsonNode> it = listDataNode.getElements();
		while (it.hasNext()) {
			JsonNode unitNode = it.next();
			unitsStat.add(unitNode.path("unitstat").getValueAsInt());
		}
		return unitsStat;
	}

	/**
	 * Builds one PlanEntity per listData element. Numeric fields missing from an element become 0
	 * or 0.0, text fields null. casId is reparsed from Params for every element; if it is null or
	 * not an integer, Integer.valueOf throws NumberFormatException and the whole call fails with
	 * no partial list.
	 */
	public static List<PlanEntity> readPlanEntities(StringBuffer jsonString) {
		JsonNode rootNode = read(jsonString);
		List<PlanEntity> planEntities = new ArrayList<PlanEntity>();
		JsonNode dataNode = rootNode.path("data");
		JsonNode listDataNode = dataNode.path("listData");
		@SuppressWarnings("unchecked")
		Iterator<JsonNode> it = listDataNode.getElements();
		while (it.hasNext()) {
			JsonNode node = it.next();
			planEntities.add(new PlanEntity(node.path("planid")
					.getValueAsInt(), Integer.valueOf(Params.getInstance()
					.getCasId()), node.path("allipblackcnt").getValueAsInt(),
					node.path("pausestat").getValueAsInt(),
					node.path("planstat").getValueAsInt(), node.path("trans")
							.getValueAsDouble(), node.path("avgprice")
							.getValueAsDouble(), node.path("cproprice")
							.getValueAsDouble(), node.path("clks")
							.getValueAsDouble(), node.path("showpay")
							.getValueAsDouble(), node.path("wbudget")
							.getTextValue(), node.path("planname")
							.getTextValue(), node.path("wregion")
							.getTextValue(), node.path("paysum")
							.getValueAsDouble(), node.path("clkrate")
							.getValueAsDouble(), node.path("cprostat")
							.getValueAsInt(), node.path("showprob")
							.getValueAsInt(), node.path("allnegativecnt")
							.getValueAsInt(), node.path("shows")
							.getValueAsDouble()));
		}
		return planEntities;
	}

	/**
	 * Same pattern as readPlanEntities for units, reading each unit's own id plus its owning
	 * planid and planname.
	 */
	public static List<UnitEntity> readUnitEntities(StringBuffer jsonString) {
		JsonNode rootNode = read(jsonString);
		List<UnitEntity> unitEntities = new ArrayList<UnitEntity>();
		JsonNode dataNode = rootNode.path("data");
		JsonNode listDataNode = dataNode.path("listData");
		@SuppressWarnings("unchecked")
		Iterator<JsonNode> it = listDataNode.getElements();
		while (it.hasNext()) {
			JsonNode node = it.next();
			unitEntities.add(new UnitEntity(node.path("unitid")
					.getValueAsInt(), node.path("planid").getValueAsInt(),
					Integer.valueOf(Params.getInstance().getCasId()), node
							.path("unitname").getTextValue(), node
							.path("planname").getTextValue(), node.path(
							"unitstat").getValueAsInt(), node
							.path("pausestat").getValueAsInt(), node.path(
							"unitbid").getValueAsDouble(), node.path("clks")
							.getValueAsDouble(), node.path("shows")
							.getValueAsDouble(), node.path("trans")
							.getValueAsDouble(), node.path("paysum")
							.getValueAsDouble(), node.path("avgprice")
							.getValueAsDouble(), node.path("clkrate")
							.getValueAsDouble(), node.path("showpay")
							.getValueAsDouble(), node.path("allnegativecnt")
							.getValueAsInt()));
		}
		return unitEntities;
	}

	/**
	 * Builds FolderEntity objects from the folder fields; the Params casId rule applies as for
	 * plans, so a non-integer casId fails the call.
	 */
	public static List<FolderEntity> readFolderEntities(StringBuffer jsonString) {
		JsonNode rootNode = read(jsonString);
		List<FolderEntity> folderEntities = new ArrayList<FolderEntity>();
		JsonNode dataNode = rootNode.path("data");
		JsonNode listDataNode = dataNode.path("listData");
		@SuppressWarnings("unchecked")
		Iterator<JsonNode> it = listDataNode.getElements();
		while (it.hasNext()) {
			JsonNode node = it.next();
			folderEntities.add(new FolderEntity(node.path("folderid")
					.getValueAsInt(), Integer.valueOf(Params.getInstance()
					.getCasId()), node.path("foldername").getTextValue(), node
					.path("fstat").getValueAsInt(), node
					.path("moniwordcount").getValueAsInt(), node
					.path("clks").getValueAsDouble(), node.path("shows")
					.getValueAsDouble(), node.path("paysum")
					.getValueAsDouble()));
		}
		return folderEntities;
	}

	/**
	 * Builds WordEntity objects; the last constructor argument is always the empty string rather
	 * than a JSON field. Needs the same integer casId in Params.
	 */
	public static List<WordEntity> readWordEntities(StringBuffer jsonString) {
		JsonNode rootNode = read(jsonString);
		List<WordEntity> wordEntities = new ArrayList<WordEntity>();
		JsonNode dataNode = rootNode.path("data");
		JsonNode listDataNode = dataNode.path("listData");
		@SuppressWarnings("unchecked")
		Iterator<JsonNode> it = listDataNode.getElements();
		while (it.hasNext()) {
			JsonNode node = it.next();
			wordEntities.add(new WordEntity(node.path("wordid")
					.getValueAsInt(), node.path("winfoid").getValueAsInt(),
					node.path("wordstat").getValueAsInt(), node.path(
							"pausestat").getValueAsInt(), node.path(
							"activestat").getValueAsInt(), node.path("unitid")
							.getValueAsInt(), node.path("planid")
							.getValueAsInt(), Integer.valueOf(Params
							.getInstance().getCasId()), node.path("showword")
							.getTextValue(), node.path("unitname")
							.getTextValue(), node.path("planname")
							.getTextValue(), node.path("wmatch")
							.getValueAsInt(), node.path("showqstat")
							.getValueAsInt(), node.path("bid")
							.getValueAsDouble(), node.path("unitbid")
							.getValueAsDouble(), node.path("clks")
							.getValueAsDouble(), node.path("paysum")
							.getValueAsDouble(), node.path("shows")
							.getValueAsDouble(), node.path("trans")
							.getValueAsDouble(), node.path("avgprice")
							.getValueAsDouble(), node.path("clkrate")
							.getValueAsDouble(),
					node.path("showpay").getValueAsDouble(), node.path("wurl")
							.getTextValue(), node.path("wctrl")
							.getTextValue(), ""));
		}
		return wordEntities;
	}

	/**
	 * Counts the elements of data.listData without reading them; a missing list or an unparsable
	 * body gives 0.
	 */
	public static int readWordStatSum(StringBuffer jsonString) {
		JsonNode rootNode = read(jsonString);
		JsonNode dataNode = rootNode.path("data");
		JsonNode listDataNode = dataNode.path("listData");
		return listDataNode.size();
	}

	/**
	 * Like readWordEntities but builds MoniWordEntity, which also reads shadow_wurl, has no empty
	 * trailing argument and starts with the word texts rather than the ids.
	 */
	public static List<MoniWordEntity> readMoniWordEntities(
			StringBuffer jsonString) {
		JsonNode rootNode = read(jsonString);
		List<MoniWordEntity> moniWordEntities = new ArrayList<MoniWordEntity>();
		JsonNode dataNode = rootNode.path("data");
		JsonNode listDataNode = dataNode.path("listData");
		@SuppressWarnings("unchecked")
		Iterator<JsonNode> it = listDataNode.getElements();
		while (it.hasNext()) {
			JsonNode node = it.next();
			moniWordEntities.add(new MoniWordEntity(node.path("showword")
					.getTextValue(), node.path("unitname").getTextValue(),
					node.path("planname").getTextValue(), node.path("wordstat")
							.getValueAsInt(), node.path("bid").getValueAsDouble(),
					node.path("wmatch").getValueAsInt(), node.path("showqstat")
							.getValueAsInt(), node.path("clks")
							.getValueAsDouble(), node.path("paysum").getValueAsDouble(),
					node.path("shows").getValueAsDouble(), node.path("trans")
							.getValueAsDouble(), node.path("avgprice")
							.getValueAsDouble(), node.path("clkrate")
							.getValueAsDouble(), node.path("showpay")
							.getValueAsDouble(), node.path("wurl").getTextValue(),
					node.path("winfoid").getValueAsInt(), node.path("wordid")
							.getValueAsInt(), node.path("unitid")
							.getValueAsInt(), node.path("planid")
							.getValueAsInt(), Integer.valueOf(Params.getInstance()
							.getCasId()), node.path("unitbid")
							.getValueAsDouble(), node.path("pausestat")
							.getValueAsInt(), node.path("shadow_wurl")
							.getTextValue(), node.path("wctrl").getTextValue()));
		}
		return moniWordEntities;
	}
 

	/**
	 * Looks up data.<id>.wordstat with id used as a field name; e.g. {"data":{"7":{"wordstat":3}}}
	 * gives 3 for id "7" and -1 for id "8", since -1 is returned when any part is missing or the
	 * value is not convertible.
	 */
	public static int readWordstat(StringBuffer jsonString,String id) {
		JsonNode rootNode = read(jsonString);
		if(rootNode!=null){
			JsonNode dataNode = rootNode.path("data");
			JsonNode winfoidNode  = dataNode.path(id); 
			return winfoidNode.path("wordstat").getValueAsInt(-1);
		}else{
			return -1;
		} 
	}
	 
	
	/**
	 * Maps each two-element entry under data to an int key and text value; entries of any other
	 * size are skipped and a repeated key keeps the last value, e.g. data [[5,"a"],[6],[5,"b"]]
	 * gives {5="b"}. A missing data node gives an empty map.
	 */
	public static HashMap<Integer,String> readOfflinereason(StringBuffer jsonString) {
		HashMap<Integer,String> offlineMap = new HashMap<Integer,String>();
		JsonNode rootNode = read(jsonString);
		if(rootNode!=null){
			JsonNode dataNode = rootNode.path("data");
			if(dataNode!=null){
				// When data is an object rather than an array, its field values are what this
				// iterates.
				Iterator<JsonNode> iterator = dataNode.getElements();
				while(iterator.hasNext()){
					JsonNode arrayNode = iterator.next();
					if(arrayNode.size()==2){
						offlineMap.put(arrayNode.get(0).getValueAsInt(), arrayNode.get(1).getValueAsText());
					}
				}
			}
		}
		return offlineMap;
	}
}
