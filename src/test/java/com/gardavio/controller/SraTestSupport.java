package com.gardavio.controller;

import com.gardavio.tos.CredentialTO;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import standin.StandInCluster;

/**
 * Runs requests through Controller.main the way SRM does (the request's lines as arguments) and
 * reads back the response and status files. Subclasses that talk to clusters call useStandIn,
 * which serves stubs/seed.json afresh before each test and has this JVM trust its certificate.
 */
public abstract class SraTestSupport {

	protected static final String EAST = "127.0.0.1";
	protected static final String WEST = "127.0.0.2";
	protected static final String EAST_ID = "east-5ca1";
	protected static final String WEST_ID = "west-7b02";
	protected static final String PAIR_DB = "9e1b7c2a-0001-4d3e-8f00-000000000001";
	protected static final String PAIR_LOGS = "9e1b7c2a-0002-4d3e-8f00-000000000002";
	protected static final String INITIATOR = "iqn.1998-01.com.vmware:esx-host1";

	private static StandInCluster standIn;
	private boolean resetStandIn;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected File statusFile;

	protected void useStandIn() {
		resetStandIn = true;
	}

	@Before
	public void resetClusters() throws Exception {
		if (resetStandIn) {
			if (standIn == null) {
				File trustStore = new File(System.getProperty("basedir", "."), "target/standin-trust.p12");
				standIn = StandInCluster.start(new File(System.getProperty("basedir", "."), "stubs/seed.json").getPath(), trustStore.getPath());
				System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
				System.setProperty("javax.net.ssl.trustStorePassword", "standin");
			}
			standIn.reset();
		}
	}

	/** The Connections block: local and peer cluster, both as admin unless the local user is given. */
	protected static String connections(String local, String peer, String user, String password) {
		return "<Connections>"
				+ connection("localCls1ID", local, user, password)
				+ connection("localCls2ID", "na", "na", "na")
				+ connection("peerCls1ID", peer, "admin", "admin-pass")
				+ "</Connections>";
	}

	protected static String connections(String local, String peer) {
		return connections(local, peer, "admin", "admin-pass");
	}

	private static String connection(String id, String address, String user, String password) {
		return "<Connection id=\"" + id + "\"><Addresses><Address id=\"mvip\">" + address + "</Address></Addresses>"
				+ "<Username>" + user + "</Username><Password>" + password + "</Password></Connection>";
	}

	/** A wrapper such as TargetDevices holding one element per value, named by the given attribute. */
	protected static String list(String wrapper, String element, String attribute, String extra, String... values) {
		StringBuilder xml = new StringBuilder("<" + wrapper + ">");
		for (String value : values) {
			xml.append("<" + element + " " + attribute + "=\"" + value + "\">" + extra + "</" + element + ">");
		}
		return xml.append("</" + wrapper + ">").toString();
	}

	/** Runs one request with the given blocks and returns the response file as a document. */
	protected Document run(String name, String... blocks) throws Exception {
		File output = new File(folder.getRoot(), "response.xml");
		output.delete();
		statusFile = new File(folder.getRoot(), "status.xml");
		StringBuilder request = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<Command xmlns=\"http://www.vmware.com/srm/sra/v2\">\n<Name>" + name + "</Name>\n"
				+ "<OutputFile>" + output + "</OutputFile>\n<StatusFile>" + statusFile + "</StatusFile>");
		for (String block : blocks) {
			request.append("\n").append(block);
		}
		request.append("\n</Command>");
		Controller.main(request.toString().split("\n"));
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		return factory.newDocumentBuilder().parse(output);
	}

	protected String progress() throws Exception {
		return new String(Files.readAllBytes(statusFile.toPath()), StandardCharsets.UTF_8).replaceAll("(?s).*>(\\d+)<.*", "$1").trim();
	}

	protected static String xpath(Document document, String expression) throws Exception {
		return XPathFactory.newInstance().newXPath().evaluate(expression, document);
	}

	protected static int count(Document document, String expression) throws Exception {
		return ((NodeList) XPathFactory.newInstance().newXPath().evaluate(expression, document, XPathConstants.NODESET)).getLength();
	}

	/** The credentials of one stand-in cluster, in the form the services take. */
	protected static Set<Map.Entry<String, CredentialTO>> cluster(String mvip) {
		CredentialTO credentialTO = new CredentialTO();
		credentialTO.setUsername("admin");
		credentialTO.setPassword("admin-pass");
		return Collections.<Map.Entry<String, CredentialTO>>singleton(new AbstractMap.SimpleEntry<String, CredentialTO>(mvip, credentialTO));
	}
}
