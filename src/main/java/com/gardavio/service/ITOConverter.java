package com.gardavio.service;

import java.util.Map;

/**
 * Interface for a converter class that will convert a TO to map of key value pairs.
 *
 */
public interface ITOConverter {

    /**
     * Takes JSON text and returns its contents as key/value pairs.
     */
    Map<String, Object> convertToMap(final String jsonString);

}
