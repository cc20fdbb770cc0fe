package com.gardavio.xml.response;

/**
 * CheckTestFailoverStartResults element. No command builds it yet.
 */
public class CheckTestFailoverStartResults extends TestFailoverStartResults {
}
