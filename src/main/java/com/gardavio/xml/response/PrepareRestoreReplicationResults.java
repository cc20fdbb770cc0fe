package com.gardavio.xml.response;

/**
 * PrepareRestoreReplicationResults element; its content is that of RestoreReplicationResults.
 */
public class PrepareRestoreReplicationResults extends RestoreReplicationResults {
}
