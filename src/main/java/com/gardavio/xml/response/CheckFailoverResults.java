package com.gardavio.xml.response;

/**
 * CheckFailoverResults element. No command builds it yet.
 */
public class CheckFailoverResults extends TestFailoverStartResults {
}
