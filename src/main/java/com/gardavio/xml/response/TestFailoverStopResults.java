package com.gardavio.xml.response;

/**
 * TestFailoverStopResults element; its content is that of TestFailoverStartResults.
 */
public class TestFailoverStopResults extends TestFailoverStartResults {
}
