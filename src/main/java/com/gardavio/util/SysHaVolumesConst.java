/*
 * Fixed text labels for the attributes of a replicated volume, such as name, state, device id,
 * replication mode, role, data state, out-of-sync amount and size, plus the two words that name a
 * volume's side. The class has no methods or state, only public string constants.
 */
package com.gardavio.util;

public class SysHaVolumesConst {
    public final static String VOLUME_ENTRY_ID = "Volume Entry ID";
    public final static String VOLUME_NAME = "Volume Name";
    public final static String VOLUME_STATE = "Volume State";
    public final static String VOLUME_DEVICE_ID = "Volume Device ID";
    public final static String REPLICATION_MODE = "Replication mode";
    public final static String CONNECTION_STATE = "Connection State";
    public final static String ROLE = "Role (local/peer)";
    public final static String DATA_STATE = "Data State (local/peer)";
    /**
     * The unit (KB) is part of the label text itself, so code that prints this label needs no
     * separate unit string.
     */
    public final static String OUT_OF_SYNC = "Out of Sync (KB)";
    public final static String PREFERED_MASTER = "Prefered Master";
    public final static String VOLUME_SIZE = "Volume Size";
    public final static String PRIMARY_VOLUME = "Primary";
    public final static String SECONDARY_VOLUME = "Secondary";

}
