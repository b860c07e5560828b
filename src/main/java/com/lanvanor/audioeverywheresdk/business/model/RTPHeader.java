/*
 * Decodes the fixed part of an RTP packet header from a raw byte array into fields and exposes
 * them through getters. updateHederFieldsForPackage must run on a received packet before the
 * getters return packet values; a new instance reports zero for everything. Each call overwrites
 * all fields, so one instance can be reused across packets.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import java.nio.ByteBuffer;

public class RTPHeader {

   /**
    *          0               1               2                3
    *  0      |0|1|2|3|4|5|6|7|0|1|2|3|4|5|6|7|0|1|2|3|4|5|6|7|0|1|2|3|4|5|6|7
    * ---------------------------------------------------------------------------
    * 0       |V|P|X|  CC   |M|     PT      |         SEQ NUMBER              |
    * 32      |                     TIMESTAMP                                   |
    * 64      |                     SYNCHRONIZATION SOURCE IDENTIFIER           |
    * 96      |                     CONTRIBUTING SOURCE IDENTIFIERS             |
    * ...     |                                                                 |
    * ---------------------------------------------------------------------------
    */


   // Fixed header size
   private static int RTP_HEADER_MIN               = 12;

   private int mVersion;
   private int mPadding;
   private int mExtension;
   private int mCsrcCount;
   private int mMarker;
   private int mPayloadType;
   private int mSequenceNumber;
   /**
    * Timestamp and SSRC are longs because an unsigned 32-bit value can exceed int's range.
    */
   private long mTimestamp;
   private long mSsrcIdentifier;
   private int mCsrcIdentifiers;
   /**
    * The header size is 12 bytes plus 4 per CSRC entry, and the datagram size is whatever remains
    * of pSize after that header.
    */
   private int mRtpHeaderSize;
   private int mDatagramSize;

   public RTPHeader() {
   }


   @Override
   public String toString() {
      return "RTPHeader{" +
              "mVersion=" + mVersion +
              ", mPadding=" + mPadding +
              ", mExtension=" + mExtension +
              ", mCsrcCount=" + mCsrcCount +
              ", mMarker=" + mMarker +
              ", mPayloadType=" + mPayloadType +
              ", mSequenceNumber=" + mSequenceNumber +
              ", mTimestamp=" + mTimestamp +
              ", mSsrcIdentifier=" + mSsrcIdentifier +
              ", mCsrcIdentifiers=" + mCsrcIdentifiers +
              ", mRtpHeaderSize=" + mRtpHeaderSize +
              ", mDatagramSize=" + mDatagramSize +
              '}';
   }

   public int getVersion() {
      return mVersion;
   }

   public int getPadding() {
      return mPadding;
   }

   public int getExtension() {
      return mExtension;
   }

   public int getCsrcCount() {
      return mCsrcCount;
   }

   public int getMarker() {
      return mMarker;
   }

   public int getPayloadType() {
      return mPayloadType;
   }

   public int getSequenceNumber() {
      return mSequenceNumber;
   }

   public long getTimestamp() {
      return mTimestamp;
   }

   public long getSsrcIdentifier() {
      return mSsrcIdentifier;
   }

   public int getCsrcIdentifiers() {
      return mCsrcIdentifiers;
   }

   public int getRtpHeaderSize() {
      return mRtpHeaderSize;
   }

   public int getDatagramSize() {
      return mDatagramSize;
   }

   /**
    * The buffer must hold at least 12 bytes, or the last wrap call throws
    * IndexOutOfBoundsException. pSize is used only for the size subtraction. For example, first
    * byte 0x80 with pSize 172 gives version 2, padding 0, extension 0, CC 0, a 12-byte header and
    * a datagram size of 160.
    */
   public void updateHederFieldsForPackage(byte pBuffer[], int pSize) {
      // Masking after the shift removes sign extension: 0x80 is -128 as a Java byte, shifting
      // right by 6 gives -2, and & 0x3 gives 2.
      mVersion = (pBuffer[0] >> 6) & 0x3;
      mPadding = (pBuffer[0] >> 5) & 0x1;
      mExtension = (pBuffer[0] >> 4) & 0x1;
      mCsrcCount = pBuffer[0] & 0xF;

      // Only the CSRC count changes this size, not the padding or extension bits; for example, CC
      // 2 gives 12 + 8 = 20.
      mRtpHeaderSize = RTP_HEADER_MIN + (4 * mCsrcCount);
      mDatagramSize = pSize - mRtpHeaderSize;

      mMarker = (pBuffer[1]>> 7) & 0x1;
      mPayloadType = pBuffer[1] & 0x7F;

      // Read the multi-byte fields as unsigned values
      mSequenceNumber = ByteBuffer.wrap(pBuffer, 2, 2).getShort() & 0xFFFF;
      // ByteBuffer reads big-endian by default, which matches network order, and the long mask
      // keeps 0xFFFFFFFF as 4294967295 instead of -1.
      mTimestamp = ByteBuffer.wrap(pBuffer, 4, 4).getInt() & 0xFFFFFFFFL;
      mSsrcIdentifier = ByteBuffer.wrap(pBuffer, 8, 4).getInt() & 0xFFFFFFFFL;
      mCsrcIdentifiers = 0;

   }
}
