/*
 * Holds one sample of a volume's counters and rates and derives three figures from them. Most
 * getters return what the setters stored. getUsedCapacity, getThinProvisioning and
 * getPerformanceUtilization instead recompute their value on every call from the block counts or
 * volumeUtilization, and they overwrite the stored field, so a value passed to their setters is
 * never returned by them. toString prints the stored fields, so the three derived values show
 * their last computed or set value, or 0.0 before either.
 */
package com.gardavio.tos;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Data Transfer Object to represent a Volume Statistic
 */
public class VolumeStatisticTO implements Serializable {
	private long accountID;
	private float actualIOPS;
	private String asyncDelay;
	private float averageIOPSize;
	private float burstIOPSCredit;
	private float clientQueueDepth;
	private long latencyUSec;
	/**
	 * nonZeroBlocks and zeroBlocks feed both getUsedCapacity and getThinProvisioning; changing
	 * either count changes both results on the next getter call.
	 */
	private long nonZeroBlocks;
	private long readBytes;
	private long readLatencyUSec;
	private long readOps;
	private long throttle;
	private String timestamp;
	private long unalignedReads;
	private long unalignedWrites;
	/**
	 * Stored by reference; toString prints its contents through Arrays.toString, and null prints
	 * as "null".
	 */
	private long[] volumeAccessGroups;
	private int volumeID;
	private String name;
	private long volumeSize;
	private float volumeUtilization;
	private long writeBytes;
	private long writeLatencyUSec;
	private long writeOps;
	private long zeroBlocks;
	/**
	 * These three fields hold the derived figures; only the matching getter or setter writes each
	 * one.
	 */
	private double usedCapacity;
	private double thinProvisioning;
	private double performanceUtilization;

	public long getAccountID() {
		return accountID;
	}

	public void setAccountID(final long accountID) {
		this.accountID = accountID;
	}

	public float getActualIOPS() {
		return actualIOPS;
	}

	public void setActualIOPS(final float actualIOPS) {
		this.actualIOPS = actualIOPS;
	}

	public String getAsyncDelay() {
		return asyncDelay;
	}

	public void setAsyncDelay(final String asyncDelay) {
		this.asyncDelay = asyncDelay;
	}

	public float getAverageIOPSize() {
		return averageIOPSize;
	}

	public void setAverageIOPSize(final float averageIOPSize) {
		this.averageIOPSize = averageIOPSize;
	}

	public float getBurstIOPSCredit() {
		return burstIOPSCredit;
	}

	public void setBurstIOPSCredit(final float burstIOPSCredit) {
		this.burstIOPSCredit = burstIOPSCredit;
	}

	public float getClientQueueDepth() {
		return clientQueueDepth;
	}

	public void setClientQueueDepth(final float clientQueueDepth) {
		this.clientQueueDepth = clientQueueDepth;
	}

	public long getLatencyUSec() {
		return latencyUSec;
	}

	public void setLatencyUSec(final long latencyUSec) {
		this.latencyUSec = latencyUSec;
	}

	public long getNonZeroBlocks() {
		return nonZeroBlocks;
	}

	public void setNonZeroBlocks(final long nonZeroBlocks) {
		this.nonZeroBlocks = nonZeroBlocks;
	}

	public long getReadBytes() {
		return readBytes;
	}

	public void setReadBytes(final long readBytes) {
		this.readBytes = readBytes;
	}

	public long getReadLatencyUSec() {
		return readLatencyUSec;
	}

	public void setReadLatencyUSec(final long readLatencyUSec) {
		this.readLatencyUSec = readLatencyUSec;
	}

	public long getReadOps() {
		return readOps;
	}

	public void setReadOps(final long readOps) {
		this.readOps = readOps;
	}

	public long getThrottle() {
		return throttle;
	}

	public void setThrottle(final long throttle) {
		this.throttle = throttle;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(final String timestamp) {
		this.timestamp = timestamp;
	}

	public long getUnalignedReads() {
		return unalignedReads;
	}

	public void setUnalignedReads(final long unalignedReads) {
		this.unalignedReads = unalignedReads;
	}

	public long getUnalignedWrites() {
		return unalignedWrites;
	}

	public void setUnalignedWrites(final long unalignedWrites) {
		this.unalignedWrites = unalignedWrites;
	}

	public long[] getVolumeAccessGroups() {
		return volumeAccessGroups;
	}

	public void setVolumeAccessGroups(final long[] volumeAccessGroups) {
		this.volumeAccessGroups = volumeAccessGroups;
	}

	public int getVolumeID() {
		return volumeID;
	}

	public void setVolumeID(final int volumeID) {
		this.volumeID = volumeID;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public long getVolumeSize() {
		return volumeSize;
	}

	public void setVolumeSize(final long volumeSize) {
		this.volumeSize = volumeSize;
	}

	public float getVolumeUtilization() {
		return volumeUtilization;
	}

	public void setVolumeUtilization(final float volumeUtilization) {
		this.volumeUtilization = volumeUtilization;
	}

	public long getWriteBytes() {
		return writeBytes;
	}

	public void setWriteBytes(final long writeBytes) {
		this.writeBytes = writeBytes;
	}

	public long getWriteLatencyUSec() {
		return writeLatencyUSec;
	}

	public void setWriteLatencyUSec(final long writeLatencyUSec) {
		this.writeLatencyUSec = writeLatencyUSec;
	}

	public long getWriteOps() {
		return writeOps;
	}

	public void setWriteOps(final long writeOps) {
		this.writeOps = writeOps;
	}

	public long getZeroBlocks() {
		return zeroBlocks;
	}

	public void setZeroBlocks(final long zeroBlocks) {
		this.zeroBlocks = zeroBlocks;
	}

	/**
	 * Returns nonzero blocks as a percentage of all blocks. Casting nonZeroBlocks to double before
	 * adding zeroBlocks makes the division floating point; long division would give 0 for any
	 * partial use. Multiplying by 10000 and dividing by 100 nets a factor of 100: with 250 nonzero
	 * and 750 zero blocks, 250 / 1000.0 = 0.25, times 10000 is 2500, and divided by 100 that is
	 * 25.0. When both counts are 0, the quotient is 0 / 0.0, so the result is NaN.
	 */
	public double getUsedCapacity() {
		usedCapacity = (10000. * (nonZeroBlocks / ((double) nonZeroBlocks + zeroBlocks))) / 100.;

		return usedCapacity;
	}

	public void setUsedCapacity(final double usedCapacity) {
		this.usedCapacity = usedCapacity;
	}

	/**
	 * Returns total blocks divided by nonzero blocks, with the two factors of 100 cancelling: 250
	 * nonzero and 750 zero blocks give 100 * 1000.0 / 250 = 400, then 4.0. The zero check returns
	 * 0.0 instead of dividing by zero, which would give Infinity or NaN.
	 */
	public double getThinProvisioning() {
		if (0 == nonZeroBlocks) {
			thinProvisioning = 0.;
		} else {
			thinProvisioning = ((100 * ((double) nonZeroBlocks + zeroBlocks) / nonZeroBlocks)) / 100;
		}

		return thinProvisioning;
	}

	public void setThinProvisioning(final double thinProvisioning) {
		this.thinProvisioning = thinProvisioning;
	}

	/**
	 * Computes in float and widens the result to double; multiplying by 100 and then dividing by
	 * 100 returns volumeUtilization up to float rounding, so 0.5 yields 0.5.
	 */
	public double getPerformanceUtilization() {
		performanceUtilization = ((volumeUtilization * 100) / (float) 100);

		return performanceUtilization;
	}

	public void setPerformanceUtilization(final double performanceUtilization) {
		this.performanceUtilization = performanceUtilization;
	}

	@Override
    public String toString() {
        return "VolumeStatisticTO{" +
                "accountID=" + accountID +
                ", actualIOPS=" + actualIOPS +
                ", asyncDelay=" + asyncDelay +
                ", averageIOPSize=" + averageIOPSize +
				", burstIOPSCredit=" + burstIOPSCredit +
				", clientQueueDepth=" + clientQueueDepth +
                ", latencyUSec=" + latencyUSec +
                ", nonZeroBlocks=" + nonZeroBlocks +
                ", readBytes=" + readBytes +
                ", readLatencyUSec=" + readLatencyUSec +
				", readOps=" + readOps +
				", throttle=" + throttle +
				", timestamp=" + timestamp +
				", unalignedReads=" + unalignedReads +
                ", unalignedWrites=" + unalignedWrites +
                ", volumeAccessGroups=" + Arrays.toString(volumeAccessGroups) +
				", volumeID=" + volumeID +
				", name=" + name +
				", volumeSize=" + volumeSize +
				", volumeUtilization=" + volumeUtilization +
                ", writeBytes=" + writeBytes +
                ", writeLatencyUSec=" + writeLatencyUSec +
				", writeOps=" + writeOps +
				", zeroBlocks=" + zeroBlocks +
				", usedCapacity=" + usedCapacity +
				", thinProvisioning=" + thinProvisioning +
				", performanceUtilization=" + performanceUtilization +
                '}';
    }
}
