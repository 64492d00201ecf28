package com.quameto.gifrecord;

import java.io.IOException;
import java.io.OutputStream;

/**
 * GIF LZW compressor. Code width starts at minCodeSize+1 and grows up to 12 bits. Output goes out
 * in sub-blocks of at most 254 data bytes, each behind a length byte.
 */
class LzwEncoder {

  private int remainingBytes;
  private int byteOffset;
  private int width, height;
  private byte[] pixels;
  private int minCodeSize;
  int initialCodeSize;
  int codeSize;
  int maxCode;
  int clearCode;
  int endCode;
  int bufferCount;

  int maxBits = 12; // max number of bits to code
  /**
   * A code of 4096 is never emitted; the table is cleared when nextCode reaches it.
   */
  int maxTableSize = 1 << maxBits; // should NEVER generate this code

  /**
   * Open-addressed table of 5003 slots. A key of -1 marks an empty slot.
   */
  int[] hashKeys = new int[5003];
  int hashSize = 5003;
  int[] hashCodes = new int[hashSize];
  int nextCode = 0; // codes for real pixels
  boolean clearFlag = false; // tells encoder to clear the code table

  // current packet
  int bitBuffer = 0;
  int bitCount = 0;

  /**
   * Indexed by bitCount to keep only the pending low bits.
   */
  int maskTable[] = { 0x00000000, // Masks for 0 to 16 bits       (zero used for 'clear')
      0x00000001, 0x00000003, 0x00000007, 0x0000000F,
      0x0000001F, 0x0000003F, 0x0000007F, 0x000000FF,
      0x000001FF, 0x000003FF, 0x000007FF, 0x00000FFF,
      0x00001FFF, 0x00003FFF, 0x00007FFF, 0x0000FFFF
  };

  byte[] packetBuffer = new byte[256]; // text of current packet

  /**
   * Create a LZW encoder.
   *
   * @param width
   *          the width of the picture in pixels.
   * @param height
   *          the height of the picture in pixels.
   * @param pixels
   *          the picture as a byte array, one byte per pixel.
   * @param minCodeSize initial code size in bits, at least 2.
   */
  LzwEncoder(int width, int height, byte[] pixels, int minCodeSize) {

    this.width = width;
    this.height = height;
    this.pixels = pixels;
    // The GIF format needs a minimum code size of at least 2.
    this.minCodeSize = Math.max(2, minCodeSize);
  }

  private int nextPixel() {
    int ret;

    // Returns -1 once width*height bytes have been read; pixels must hold at least that many.
    if(remainingBytes == 0) return(-1);
    remainingBytes--;
    ret = pixels[byteOffset++] & 0xFF;

    return(ret);
  }

  void addByte(byte c, OutputStream outputStream) throws IOException {
    packetBuffer[bufferCount++ ]=c;
    // Flushes at 254 so a packet's length fits in its single length byte.
    if(bufferCount >= 254) flushPacket(outputStream);
  }

  void clearHash(int HSize) {
    for(int i=0; i<HSize; ++i) hashKeys[i]=-1;
  }

  void encode(int initCodeSize, OutputStream outputStream) throws IOException {
    initialCodeSize = initCodeSize;
    clearFlag = false;
    codeSize = initialCodeSize;
    maxCode = maxCodeForBits(codeSize);
    // With initCodeSize 9: clear is 256, end is 257, and the first free code is 258.
    clearCode = 1<<(initCodeSize-1);
    endCode = clearCode+1;
    nextCode = clearCode+2;
    bufferCount = 0;

    int ent = nextPixel();

    int hshift = 0;
    // Counts doublings from 5003 until the value reaches 65536, which is 4, so hshift is 4.
    // (255<<4) XOR 4095 stays below 4096, within the table.
    for(int fcode= hashSize; fcode<65536; fcode*=2) ++hshift;
    hshift = 8-hshift; /* set hash code range */
    int hsize = hashSize;
    clearHash(hsize); /* clear hash table */

    writeCode(clearCode, outputStream);

    outer_loop:
    while(true) {
      int c = nextPixel();

      if(c == -1) break;

      // The key packs the next pixel above the 12-bit prefix code.
      int fcode = (c<<maxBits)+ent;
      int i = (c<<hshift)^ent;  /* xor hashing */

      if(hashKeys[i]==fcode) {
        ent = hashCodes[i];
        continue;
      } else if(hashKeys[i] >= 0) { // non-empty slot
        // Secondary probe steps back by hsize-i, wrapping around.
        int disp = hsize - i; // secondary hash
        if(i==0) disp=1;
        do {
          i -= disp;
          if(i<0) i += hsize;

          if(hashKeys[i] == fcode) {
            ent = hashCodes[i];
            continue outer_loop;
          }
        } while(hashKeys[i]>=0);
      }
      writeCode(ent,outputStream);
      ent=c;
      // When the table is full, a clear code is sent and numbering restarts.
      if(nextCode<maxTableSize) {
        hashCodes[i]=nextCode++; // code -> hashtable
        hashKeys[i]=fcode;
      } else
        clearTable(outputStream);
    }
    // Put out the final code.
    writeCode(ent,outputStream);
    writeCode(endCode,outputStream);
  }

  void clearTable(OutputStream outputStream) throws IOException {
    clearHash(hashSize);
    nextCode = clearCode+2;
    clearFlag = true;

    writeCode(clearCode, outputStream);
  }

  final int maxCodeForBits(int bits) {
    return (1<<bits)-1;
  }

  void writeCode(int c, OutputStream outputStream) throws IOException {

    // Codes are appended least significant bit first, and whole bytes are emitted as they fill.
    bitBuffer &= maskTable[bitCount];
    if(bitCount>0) bitBuffer|=c<<bitCount;
    else bitBuffer=c;
    bitCount += codeSize;
    while(bitCount >= 8) {
      addByte((byte)(bitBuffer&0xff), outputStream);
      bitBuffer>>=8;
      bitCount-=8;
    }

    // The width grows once nextCode passes maxCode. At 12 bits maxCode becomes 4096, so the width
    // never grows further.
    if(nextCode>maxCode || clearFlag) {
      if(clearFlag) {
        maxCode = maxCodeForBits(codeSize = initialCodeSize);
        clearFlag = false;
      } else {
        ++codeSize;
        if(codeSize == maxBits)
          maxCode = maxTableSize;
        else
          maxCode = maxCodeForBits(codeSize);
      }
    }

    // The end code flushes the partial byte and the last packet.
    if(c == endCode) {
      while(bitCount > 0) {
        addByte((byte)(bitBuffer&0xff), outputStream);
        bitBuffer>>=8;
        bitCount-=8;
      }
      flushPacket(outputStream);
    }
  }

  /**
   * Writes the LZW bitstream for the pixels.
   *
   * @param outputStream
   *          the OutputStream where to write.
   */
  void writeHeader(OutputStream outputStream) throws IOException {
    // Writes the minimum code size byte, then the data sub-blocks, then a zero-length terminator.
    outputStream.write(minCodeSize);
    remainingBytes = width * height; // reset navigation variables
    byteOffset = 0;
    encode(minCodeSize + 1, outputStream); // encode and write pixel data
    outputStream.write(0);
  }

  void flushPacket(OutputStream outputStream) throws IOException {
    // An empty buffer writes nothing.
    if(bufferCount>0) {
      outputStream.write(bufferCount);
      outputStream.write(packetBuffer,0,bufferCount);
      bufferCount=0;
    }
  }
}
