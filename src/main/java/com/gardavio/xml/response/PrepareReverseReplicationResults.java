package com.gardavio.xml.response;

/**
 * PrepareReverseReplicationResults element; its content is that of RestoreReplicationResults.
 */
public class PrepareReverseReplicationResults extends ReverseReplicationResults {
}
