package com.gardavio.xml.request;

/**
 * The ReverseReplicationParameters element; its content is that of RestoreReplicationParameters.
 */
public class ReverseReplicationParameters extends RestoreReplicationParameters {
}
