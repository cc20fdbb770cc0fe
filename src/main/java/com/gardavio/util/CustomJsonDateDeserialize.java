/*
 * deserialize parses the parser's current token text with a new UTC format, and rethrows a
 * ParseException as IOException, the only checked type it may throw.
 */
package com.gardavio.util;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Reads the cluster's ISO-8601 UTC time text, such as "2026-08-01T10:15:30Z", into a Date.
 */
public class CustomJsonDateDeserialize extends JsonDeserializer<Date> {

	@Override
	public Date deserialize(JsonParser parser, DeserializationContext context) throws IOException {
		// Built per call, as SimpleDateFormat is not thread-safe; the literal 'Z' rejects offsets
		// or fractions such as "10:15:30.123Z".
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			return format.parse(parser.getText());
		} catch (ParseException ex) {
			throw new IOException("Not an ISO-8601 UTC time: " + parser.getText(), ex);
		}
	}
}
