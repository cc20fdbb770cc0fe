/*
 * Builds the capability description the adapter reports. Replication software and protocols come
 * from AdapterCapabilitiesInfo enum values. Commands are gathered by reflection over AppConstants.
 * The single array model and the feature flags come from static constants. Each method allocates
 * and returns a new list or object on every call and keeps no state besides the shared logger, so
 * the methods can be called in any order. getStorageFeatures embeds the result of
 * getListOfProtocols.
 */
package com.gardavio.config;

import com.gardavio.util.AdapterCapabilitiesInfo;
import com.gardavio.util.AppConstants;
import com.gardavio.xml.response.ArrayModel;
import com.gardavio.xml.response.Commands;
import com.gardavio.xml.response.Features;
import com.gardavio.xml.response.ReplicationSoftware;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class AdapterCapabilitiesList {
	
	static Logger logger = Logger.getLogger(AdapterCapabilitiesList.class.getName());
	
    public List<ReplicationSoftware> getListOfReplicationSoftware() {
    	logger.info("GetListOfReplicationSoftware called ->");
    	List<ReplicationSoftware> replicationSoftwareList = new ArrayList<ReplicationSoftware>();
		// One ReplicationSoftware is created per enum constant, in the order values() returns
		// them; an enum with no constants yields an empty list.
		for( AdapterCapabilitiesInfo.ReplicationSoftwaresInfo repSoftwareInfo : AdapterCapabilitiesInfo.ReplicationSoftwaresInfo.values() ) {
			ReplicationSoftware repSoftware = new ReplicationSoftware();
            repSoftware.setReplicationSWName(repSoftwareInfo.getSoftwareName());
            repSoftware.setReplicationSWVersion(repSoftwareInfo.getSoftwareVersion());
            replicationSoftwareList.add(repSoftware);
		}
		logger.info("GetListOfReplicationSoftware finished ->");
        return replicationSoftwareList;
    }
	
	public List<ArrayModel> getListOfArrayModels() {
		logger.info("GetListOfArrayModels called ->");
		List<ArrayModel> arrayModelList = new ArrayList<ArrayModel>();
		
		// This always produces exactly one entry: the supported model names are packed into a
		// single name string rather than one entry per model.
		ArrayModel arrayModel = new ArrayModel();
        arrayModel.setArrayName(StorageAdapterInfo.SUPPORTED_ARRAY_MODEL_NAME);
        arrayModel.setArrayVendor(StorageAdapterInfo.SUPPORTED_ARRAY_MODEL_VENDOR);
        arrayModelList.add(arrayModel);
        logger.info("GetListOfArrayModels finished ->");
		return arrayModelList;
	}
	
	public List<Commands> getListOfCommands() {
		logger.info("GetListOfCommands called ->");
		List<Commands> commandsList = new ArrayList<Commands>();
		// getDeclaredFields returns fields in no guaranteed order, so the order of commands in the
		// list is not fixed; inherited fields are not included.
		Field[] fields = AppConstants.class.getDeclaredFields();
		
		for(Field field :fields){
			
			// Only fields whose name starts with CMD_ count, and the command name is the field's
			// value, not the field's name.
			if(field.getName().startsWith("CMD_")){
				
				try {
					Commands command=new Commands();
					// get(null) reads a static field; for an instance or inaccessible field it
					// throws, the trace is printed, and that field is skipped while the loop
					// continues.
					command.setName(	field.get(null).toString()	);
					commandsList.add(command);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		logger.info("GetListOfCommands finished ->");
		return commandsList;
	}
	
	public List<String> getListOfProtocols() {

		logger.info("GetListOfProtocols called ->");
		List<String> protocols = new ArrayList<String>();
		for( AdapterCapabilitiesInfo.Protocols value : AdapterCapabilitiesInfo.Protocols.values() ) {
			protocols.add(value.getProtocol());
		}
		
		logger.info("GetListOfProtocols finished ->");
		return protocols;
	}
	
	public Features getStorageFeatures() {
		logger.info("GetStorageFeatures called ->");
		Features feature = new Features();
		feature.setMultiArrayDiscovery(AdapterCapabilitiesInfo.MULTI_ARRAY_DISCOVERY);
		feature.setConsistencyGroups(AdapterCapabilitiesInfo.CONSISTENCY_GROUPS);
		feature.setDynamicAccessRestriction(AdapterCapabilitiesInfo.DYNAMIC_ACCESS_RESTRICTION);
		// Device identification is a fixed literal here, unlike the other features, which are
		// taken from AdapterCapabilitiesInfo.
		feature.setDeviceIdentification("number+target");
		feature.setProtocols(getListOfProtocols());
		feature.setVmImageConsistency(AdapterCapabilitiesInfo.VM_IMAGE_CONSISTENCY);
		feature.setOneLunPerIScsiTarget(AdapterCapabilitiesInfo.ONE_LUN_PER_ISCSI_TARGET);
		logger.debug("Storage Features : " +feature);
		logger.info("GetStorageFeatures finished ->");
		return feature;
	}
	
}
