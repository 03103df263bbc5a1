/*
 * Tests for ResponseParser. They check how operation records become notice maps, and the rules
 * parseStatus and parseResultWithId follow for failed, malformed and incomplete answers.
 */
package com.prinevik.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ResponseParserTest {

	private final ResponseParser parser = new ResponseParser();

	@Test
	public void dateFieldsKeepTheThirteenDigitsInsideTheMarker() {
		// createTime keeps only the digits inside the /Date(...)/ wrapper. groupId gets a fixed
		// value that is not taken from the input, and operId comes from the second argument.
		ArrayList notices = parser.parseOperationRecords("{\"ret\":\"1\",\"dat\":[{\"title\":\"t\",\"contents\":\"c\","
				+ "\"createTime\":\"/Date(1765000000000)/\",\"Did\":\"7\"}]}", "zhang");
		Map notice = (Map) notices.get(0);
		assertEquals("1765000000000", notice.get("createTime"));
		assertEquals("00000000000", notice.get("groupId"));
		assertEquals("zhang", notice.get("operId"));
	}

	@Test
	public void statusAndResultRules() {
		HashMap failed = parser.parseStatus("{\"ret\":\"0\",\"des\":\"没有数据\"}");
		assertEquals("没有数据", failed.get("des"));
		// Text that is not JSON and a failure answer without des both give ret "file". The des of
		// a failure is passed through as written.
		assertEquals("file", parser.parseStatus("not json").get("ret"));
		assertEquals("file", parser.parseStatus("{\"ret\":\"0\"}").get("ret"));
		// parseResultWithId returns null for an answer holding only ret, and returns the map,
		// including lid, once des and lid are present.
		assertNull(parser.parseResultWithId("{\"ret\":\"1\"}"));
		assertEquals("abc", parser.parseResultWithId("{\"ret\":\"1\",\"des\":\"ok\",\"lid\":\"abc\"}").get("lid"));
	}
}
