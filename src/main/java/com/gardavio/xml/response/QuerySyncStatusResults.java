package com.gardavio.xml.response;

/**
 * QuerySyncStatusResults element; its content is that of SyncOnceResults.
 */
public class QuerySyncStatusResults extends SyncOnceResults {
}
