/*
 * STAND-IN, NOT PART OF THE ADAPTER. No storage cluster can be had where the adapter is built and
 * tested, so this small JSON-RPC 2.0 server plays the clusters named in a request's Connections.
 * It keeps clusters, cluster admins, cluster pairs, volumes, volume pairs, snapshots and volume
 * access groups in memory, seeded from a data file (stubs/seed.json), changes that state as each
 * call asks and answers every call from that state. It serves https://<address>/json-rpc/6.0 on
 * port 443 of each cluster's own loopback address, with a self-signed certificate made at start
 * by the JDK's keytool, which it also writes to a trust store (password "standin") for the
 * adapter's JVM. It knows only the methods the adapter calls.
 *
 * Start, after the build: java -cp target/test-classes:target/gardavio-sra.jar standin.StandInCluster stubs/seed.json target/standin-trust.p12
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Error;
import com.thetransactioncompany.jsonrpc2.JSONRPC2ParseException;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Request;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;
import net.minidev.json.JSONValue;

public class StandInCluster {

    private static final int PORT = 443;
    private static final String PATH = "/json-rpc/6.0";
    private static final char[] KEY_PASSWORD = "standin".toCharArray();

    /** A call the cluster refuses; answered as a JSON-RPC error carrying this message. */
    static class CallException extends Exception {
        CallException(String message) {
            super(message);
        }
    }

    /** One cluster's state. Volumes, snapshots and groups are kept in ascending id order. */
    static class Cluster {
        String mvip;
        String uniqueID;
        String name;
        String svip;
        JSONArray admins;
        JSONArray clusterPairs;
        TreeMap<Integer, JSONObject> volumes = new TreeMap<Integer, JSONObject>();
        TreeMap<Integer, JSONObject> snapshots = new TreeMap<Integer, JSONObject>();
        TreeMap<Integer, JSONObject> groups = new TreeMap<Integer, JSONObject>();
        List<Integer> asyncHandles = new ArrayList<Integer>();
        int nextID = 100;
    }

    private final String seedPath;
    private final Map<String, Cluster> clusters = new LinkedHashMap<String, Cluster>();

    private StandInCluster(String seedPath) {
        this.seedPath = seedPath;
    }

    public static void main(String[] args) throws Exception {
        StandInCluster standIn = start(args.length > 0 ? args[0] : "stubs/seed.json", args.length > 1 ? args[1] : "target/standin-trust.p12");
        System.out.println("Stand-in storage clusters serving https://{" + String.join(",", standIn.clusters.keySet()) + "}" + PATH);
    }

    /** Loads the seed, writes the trust store and serves every cluster in it until the process ends. */
    public static StandInCluster start(String seedPath, String trustStorePath) throws Exception {
        StandInCluster standIn = new StandInCluster(seedPath);
        standIn.reset();
        SSLContext ssl = standIn.selfSignedContext(trustStorePath);
        for (final String mvip : standIn.clusters.keySet()) {
            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(mvip), PORT), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext(PATH, exchange -> standIn.handle(mvip, exchange));
            server.start();
        }
        return standIn;
    }

    /** Drops every change and puts the clusters back to the seed's state. */
    public synchronized void reset() throws IOException {
        JSONObject seed = (JSONObject) JSONValue.parse(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8));
        Map<String, Cluster> loaded = new LinkedHashMap<String, Cluster>();
        for (Object item : (JSONArray) seed.get("clusters")) {
            JSONObject c = (JSONObject) item;
            Cluster cluster = new Cluster();
            cluster.mvip = (String) c.get("mvip");
            cluster.uniqueID = (String) c.get("uniqueID");
            cluster.name = (String) c.get("name");
            cluster.svip = (String) c.get("svip");
            cluster.admins = (JSONArray) c.get("admins");
            cluster.clusterPairs = (JSONArray) c.get("clusterPairs");
            for (Object v : (JSONArray) c.get("volumes")) {
                JSONObject volume = (JSONObject) v;
                volume.put("iqn", iqn(cluster, volume));
                volume.put("attributes", new JSONObject());
                volume.put("volumeAccessGroups", new JSONArray());
                cluster.volumes.put(toInt(volume.get("volumeID")), volume);
            }
            loaded.put(cluster.mvip, cluster);
        }
        clusters.clear();
        clusters.putAll(loaded);
    }

    private SSLContext selfSignedContext(String trustStorePath) throws Exception {
        StringBuilder san = new StringBuilder();
        for (String mvip : clusters.keySet()) {
            san.append(san.length() == 0 ? "SAN=" : ",").append("IP:").append(mvip);
        }
        File keyStoreFile = File.createTempFile("standin", ".p12");
        keyStoreFile.delete();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-noprompt", "-alias", "standin", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "30", "-dname", "CN=standin", "-ext", san.toString(),
                "-storetype", "PKCS12", "-keystore", keyStoreFile.getPath(),
                "-storepass", new String(KEY_PASSWORD), "-keypass", new String(KEY_PASSWORD))
                .redirectErrorStream(true).start();
        String output = new String(readAll(process.getInputStream()), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, KEY_PASSWORD);
        } finally {
            keyStoreFile.delete();
        }
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("standin", keyStore.getCertificate("standin"));
        try (OutputStream out = new FileOutputStream(trustStorePath)) {
            trustStore.store(out, KEY_PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, KEY_PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        return ssl;
    }

    private void handle(String mvip, HttpExchange exchange) throws IOException {
        Cluster cluster;
        synchronized (this) {
            cluster = clusters.get(mvip);
        }
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        if (!authorized(cluster, exchange.getRequestHeaders().getFirst("Authorization"))) {
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
            return;
        }
        JSONRPC2Response response;
        try {
            JSONRPC2Request request = JSONRPC2Request.parse(body);
            Map<String, Object> params = request.getNamedParams();
            try {
                synchronized (this) {
                    response = new JSONRPC2Response(call(cluster, request.getMethod(),
                            params == null ? new JSONObject() : params), request.getID());
                }
            } catch (CallException ex) {
                response = new JSONRPC2Response(new JSONRPC2Error(500, ex.getMessage()), request.getID());
            }
        } catch (JSONRPC2ParseException ex) {
            response = new JSONRPC2Response(JSONRPC2Error.PARSE_ERROR, null);
        }
        byte[] answer = response.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private boolean authorized(Cluster cluster, String header) {
        if (header == null || !header.startsWith("Basic ")) {
            return false;
        }
        String credentials = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        for (Object item : cluster.admins) {
            JSONObject admin = (JSONObject) item;
            if (credentials.equals(admin.get("username") + ":" + admin.get("password"))) {
                return true;
            }
        }
        return false;
    }

    private Object call(Cluster c, String method, Map<String, Object> p) throws CallException {
        JSONObject result = new JSONObject();
        switch (method) {
        case "ListClusterAdmins": {
            JSONArray admins = new JSONArray();
            for (Object item : c.admins) {
                JSONObject admin = (JSONObject) item;
                JSONObject entry = new JSONObject();
                entry.put("clusterAdminID", admins.size() + 1);
                entry.put("username", admin.get("username"));
                entry.put("access", admin.get("access"));
                admins.add(entry);
            }
            result.put("clusterAdmins", admins);
            break;
        }
        case "GetClusterInfo": {
            JSONObject info = new JSONObject();
            info.put("uniqueID", c.uniqueID);
            info.put("name", c.name);
            info.put("mvip", c.mvip);
            info.put("svip", c.svip);
            info.put("attributes", new JSONObject());
            result.put("clusterInfo", info);
            break;
        }
        case "ListClusterPairs": {
            JSONArray pairs = new JSONArray();
            for (Object item : c.clusterPairs) {
                JSONObject pair = (JSONObject) item;
                JSONObject entry = new JSONObject();
                entry.put("clusterPairID", pair.get("clusterPairID"));
                entry.put("clusterPairUUID", pair.get("clusterPairUUID"));
                entry.put("clusterName", clusters.get(pair.get("peer")).name);
                entry.put("mvip", pair.get("peer"));
                entry.put("status", pair.get("status"));
                entry.put("latency", pair.get("latency"));
                pairs.add(entry);
            }
            result.put("clusterPairs", pairs);
            break;
        }
        case "ListActivePairedVolumes": {
            JSONArray volumes = new JSONArray();
            for (JSONObject volume : c.volumes.values()) {
                if (!pairs(volume).isEmpty()) {
                    volumes.add(render(c, volume));
                }
            }
            result.put("volumes", volumes);
            break;
        }
        case "ListActiveVolumes": {
            JSONArray volumes = new JSONArray();
            int limit = toInt(p.get("limit"));
            for (JSONObject volume : c.volumes.tailMap(toInt(p.get("startVolumeID"))).values()) {
                if (limit > 0 && volumes.size() == limit) {
                    break;
                }
                volumes.add(render(c, volume));
            }
            result.put("volumes", volumes);
            break;
        }
        // Returns only volumeID and asyncDelay, both taken from the stored volume. A real
        // cluster's volume statistics include many more counters.
        case "GetVolumeStats": {
            JSONObject volume = volume(c, p.get("volumeID"));
            JSONObject stats = new JSONObject();
            stats.put("volumeID", volume.get("volumeID"));
            stats.put("asyncDelay", volume.get("asyncDelay"));
            result.put("volumeStats", stats);
            break;
        }
        case "ModifyVolume": {
            // Applies only access and attributes. Any other parameter, such as a new size, is
            // ignored without an error, while a real cluster applies or rejects it.
            JSONObject volume = volume(c, p.get("volumeID"));
            if (p.get("access") != null) {
                volume.put("access", p.get("access"));
            }
            if (p.get("attributes") != null) {
                volume.put("attributes", attributes(p.get("attributes")));
            }
            break;
        }
        case "ModifyVolumePair": {
            JSONObject volume = volume(c, p.get("volumeID"));
            if (pairs(volume).isEmpty()) {
                throw new CallException("xVolumePairDoesNotExist");
            }
            boolean paused = Boolean.TRUE.equals(p.get("pausedManual"));
            for (Object item : pairs(volume)) {
                JSONObject pair = (JSONObject) item;
                if (!paused && Boolean.TRUE.equals(pair.get("paused"))) {
                    // A resumed pair is read once as resuming at both ends, then as active.
                    pair.put("resuming", true);
                    JSONObject remote = remotePair(c, pair);
                    if (remote != null) {
                        remote.put("resuming", true);
                    }
                }
                pair.put("paused", paused);
            }
            break;
        }
        case "CreateSnapshot": {
            JSONObject volume = volume(c, p.get("volumeID"));
            JSONObject snapshot = new JSONObject();
            int snapshotID = c.nextID++;
            snapshot.put("snapshotID", snapshotID);
            snapshot.put("volumeID", volume.get("volumeID"));
            snapshot.put("name", p.get("name"));
            snapshot.put("attributes", attributes(p.get("attributes")));
            snapshot.put("createTime", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
            snapshot.put("status", "done");
            c.snapshots.put(snapshotID, snapshot);
            result.put("snapshotID", snapshotID);
            break;
        }
        case "ListSnapshots": {
            // Here volumeID is required, and leaving it out fails with xVolumeIDDoesNotExist. A
            // real cluster lists every snapshot when volumeID is left out.
            JSONObject volume = volume(c, p.get("volumeID"));
            JSONArray snapshots = new JSONArray();
            for (JSONObject snapshot : c.snapshots.values()) {
                if (snapshot.get("volumeID").equals(volume.get("volumeID"))) {
                    snapshots.add(snapshot);
                }
            }
            result.put("snapshots", snapshots);
            break;
        }
        case "DeleteSnapshot": {
            // A snapshot ID alone is not enough here: the volumeID must also be sent and must
            // match, or the call fails. A real cluster deletes by snapshotID only.
            snapshot(c, p.get("snapshotID"), p.get("volumeID"));
            c.snapshots.remove(toInt(p.get("snapshotID")));
            break;
        }
        case "CloneVolume": {
            JSONObject source = volume(c, p.get("volumeID"));
            // A snapshotID is required here, so cloning the live volume without one fails with
            // xSnapshotIDDoesNotExist. A real cluster clones the volume's current data when
            // snapshotID is omitted.
            snapshot(c, p.get("snapshotID"), p.get("volumeID"));
            JSONObject clone = new JSONObject();
            int volumeID = c.nextID++;
            clone.put("volumeID", volumeID);
            clone.put("name", p.get("name"));
            clone.put("access", "readWrite");
            clone.put("asyncDelay", source.get("asyncDelay"));
            clone.put("pairs", new JSONArray());
            clone.put("attributes", attributes(p.get("attributes")));
            clone.put("volumeAccessGroups", new JSONArray());
            clone.put("iqn", iqn(c, clone));
            c.volumes.put(volumeID, clone);
            int asyncHandle = c.nextID++;
            c.asyncHandles.add(asyncHandle);
            result.put("volumeID", volumeID);
            result.put("cloneID", volumeID);
            result.put("asyncHandle", asyncHandle);
            break;
        }
        case "GetAsyncResult": {
            // Any handle issued by CloneVolume reads as complete at once, with no result details.
            // A real cluster reports a clone that is still copying as running until the copy ends.
            if (!c.asyncHandles.contains(toInt(p.get("asyncHandle")))) {
                throw new CallException("xAsyncHandleDoesNotExist");
            }
            result.put("status", "complete");
            break;
        }
        case "DeleteVolume": {
            // The volume is removed outright. On a real cluster, a deleted volume waits in a
            // deleted state, can be restored, and is purged later.
            JSONObject volume = volume(c, p.get("volumeID"));
            for (Object groupID : new ArrayList<Object>((JSONArray) volume.get("volumeAccessGroups"))) {
                leave(c.groups.get(toInt(groupID)), volume);
            }
            c.volumes.remove(toInt(volume.get("volumeID")));
            break;
        }
        case "CreateVolumeAccessGroup": {
            JSONObject group = new JSONObject();
            int groupID = c.nextID++;
            group.put("volumeAccessGroupID", groupID);
            group.put("name", p.get("name"));
            group.put("initiators", p.get("initiators") == null ? new JSONArray() : p.get("initiators"));
            group.put("attributes", attributes(p.get("attributes")));
            group.put("volumes", new JSONArray());
            c.groups.put(groupID, group);
            for (Object volumeID : list(p.get("volumes"))) {
                join(group, volume(c, volumeID));
            }
            result.put("volumeAccessGroupID", groupID);
            break;
        }
        case "ListVolumeAccessGroups": {
            JSONArray groups = new JSONArray();
            int limit = toInt(p.get("limit"));
            for (JSONObject group : c.groups.tailMap(toInt(p.get("startVolumeAccessGroupID"))).values()) {
                if (limit > 0 && groups.size() == limit) {
                    break;
                }
                groups.add(group);
            }
            result.put("volumeAccessGroups", groups);
            break;
        }
        case "AddVolumesToVolumeAccessGroup": {
            JSONObject group = group(c, p.get("volumeAccessGroupID"));
            List<JSONObject> volumes = new ArrayList<JSONObject>();
            for (Object volumeID : list(p.get("volumes"))) {
                JSONObject volume = volume(c, volumeID);
                if (((JSONArray) group.get("volumes")).contains(volume.get("volumeID"))) {
                    throw new CallException("xAlreadyInVolumeAccessGroup: volumeID " + volume.get("volumeID")
                            + " is already in VolumeAccessGroupID " + group.get("volumeAccessGroupID"));
                }
                volumes.add(volume);
            }
            for (JSONObject volume : volumes) {
                join(group, volume);
            }
            break;
        }
        case "RemoveVolumesFromVolumeAccessGroup": {
            JSONObject group = group(c, p.get("volumeAccessGroupID"));
            for (Object volumeID : list(p.get("volumes"))) {
                leave(group, volume(c, volumeID));
            }
            break;
        }
        case "ModifyVolumeAccessGroup": {
            JSONObject group = group(c, p.get("volumeAccessGroupID"));
            if (p.get("attributes") != null) {
                group.put("attributes", attributes(p.get("attributes")));
            }
            if (p.get("initiators") != null) {
                group.put("initiators", p.get("initiators"));
            }
            break;
        }
        case "DeleteVolumeAccessGroup": {
            JSONObject group = group(c, p.get("volumeAccessGroupID"));
            for (Object volumeID : new ArrayList<Object>((JSONArray) group.get("volumes"))) {
                leave(group, c.volumes.get(toInt(volumeID)));
            }
            c.groups.remove(toInt(group.get("volumeAccessGroupID")));
            break;
        }
        default:
            throw new CallException("xUnknownAPIMethod");
        }
        return result;
    }

    /** A volume as the cluster reports it, with the current state of each of its pairs. */
    private JSONObject render(Cluster c, JSONObject volume) {
        JSONObject out = new JSONObject();
        for (String key : new String[] { "volumeID", "name", "iqn", "access" }) {
            out.put(key, volume.get(key));
        }
        out.put("attributes", new JSONObject((JSONObject) volume.get("attributes")));
        out.put("volumeAccessGroups", new ArrayList<Object>((JSONArray) volume.get("volumeAccessGroups")));
        JSONArray volumePairs = new JSONArray();
        for (Object item : pairs(volume)) {
            JSONObject pair = (JSONObject) item;
            JSONObject remote = remotePair(c, pair);
            String state;
            if (Boolean.TRUE.equals(pair.get("paused"))) {
                state = "PausedManual";
            } else if (remote != null && Boolean.TRUE.equals(remote.get("paused"))) {
                state = "PausedManualRemote";
            } else if (Boolean.TRUE.equals(pair.remove("resuming"))) {
                state = "ResumingConnected";
            } else {
                state = "Active";
            }
            JSONObject replication = new JSONObject();
            replication.put("state", state);
            replication.put("mode", "Async");
            JSONObject remoteVolume = remoteVolume(c, pair);
            JSONObject entry = new JSONObject();
            entry.put("clusterPairID", pair.get("clusterPairID"));
            entry.put("remoteVolumeID", pair.get("remoteVolumeID"));
            entry.put("remoteVolumeName", remoteVolume == null ? null : remoteVolume.get("name"));
            entry.put("volumePairUUID", pair.get("volumePairUUID"));
            entry.put("remoteReplication", replication);
            volumePairs.add(entry);
        }
        out.put("volumePairs", volumePairs);
        return out;
    }

    private JSONObject remoteVolume(Cluster c, JSONObject pair) {
        for (Object item : c.clusterPairs) {
            JSONObject clusterPair = (JSONObject) item;
            if (clusterPair.get("clusterPairID").equals(pair.get("clusterPairID"))) {
                return clusters.get(clusterPair.get("peer")).volumes.get(toInt(pair.get("remoteVolumeID")));
            }
        }
        return null;
    }

    private JSONObject remotePair(Cluster c, JSONObject pair) {
        JSONObject remote = remoteVolume(c, pair);
        if (remote != null) {
            for (Object item : pairs(remote)) {
                if (((JSONObject) item).get("volumePairUUID").equals(pair.get("volumePairUUID"))) {
                    return (JSONObject) item;
                }
            }
        }
        return null;
    }

    private static JSONArray pairs(JSONObject volume) {
        return (JSONArray) volume.get("pairs");
    }

    private static void join(JSONObject group, JSONObject volume) {
        JSONArray members = (JSONArray) group.get("volumes");
        if (!members.contains(volume.get("volumeID"))) {
            members.add(volume.get("volumeID"));
            ((JSONArray) volume.get("volumeAccessGroups")).add(group.get("volumeAccessGroupID"));
        }
    }

    private static void leave(JSONObject group, JSONObject volume) {
        ((JSONArray) group.get("volumes")).remove(volume.get("volumeID"));
        ((JSONArray) volume.get("volumeAccessGroups")).remove(group.get("volumeAccessGroupID"));
    }

    private static JSONObject volume(Cluster c, Object volumeID) throws CallException {
        JSONObject volume = volumeID == null ? null : c.volumes.get(toInt(volumeID));
        if (volume == null) {
            throw new CallException("xVolumeIDDoesNotExist");
        }
        return volume;
    }

    private static JSONObject snapshot(Cluster c, Object snapshotID, Object volumeID) throws CallException {
        JSONObject snapshot = snapshotID == null ? null : c.snapshots.get(toInt(snapshotID));
        if (snapshot == null || volumeID == null || toInt(snapshot.get("volumeID")) != toInt(volumeID)) {
            throw new CallException("xSnapshotIDDoesNotExist");
        }
        return snapshot;
    }

    private static JSONObject group(Cluster c, Object groupID) throws CallException {
        JSONObject group = groupID == null ? null : c.groups.get(toInt(groupID));
        if (group == null) {
            throw new CallException("xVolumeAccessGroupIDDoesNotExist");
        }
        return group;
    }

    private static JSONObject attributes(Object attributes) {
        return attributes == null ? new JSONObject() : new JSONObject((Map<String, ?>) attributes);
    }

    private static List<?> list(Object value) {
        return value == null ? new ArrayList<Object>() : (List<?>) value;
    }

    private static String iqn(Cluster c, JSONObject volume) {
        return "iqn.2010-01.com.gardavio:" + c.uniqueID + "." + volume.get("name") + "." + volume.get("volumeID");
    }

    private static int toInt(Object number) {
        return ((Number) number).intValue();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
