package com.gardavio.xml.request;

/**
 * The PrepareReverseReplicationParameters element; its content is that of
 * RestoreReplicationParameters.
 */
public class PrepareReverseReplicationParameters extends RestoreReplicationParameters {
}
