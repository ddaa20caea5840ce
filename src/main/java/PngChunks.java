/**
 * Edits a PNG's palette chunk in place inside a raw byte array and repairs its CRC.
 * findPaletteOffset starts after the 8-byte signature and hops from chunk to chunk (length, type,
 * data, CRC) until the type reads PLTE, and expects such a chunk to exist. paletteEntryCount
 * divides the big-endian length by 3. readPalette and writePalette copy count*3 bytes at offset+8.
 * replaceColors swaps any entry matching a triple in fromRgb for the triple at the same position
 * in toRgb. writeCrc recomputes the CRC-32 over type and data from a table built once and stores
 * it big-endian after the data.
 */
public final class PngChunks
{
  private static final int[] CRC_TABLE = new int[256];

  static {
    for (int i = 0; i < 256; i++) {
      int j = i;
      for (int k = 0; k < 8; k++)
        if ((j & 0x1) != 0)
          j = j >>> 1 ^ 0xEDB88320;
        else
          j >>>= 1;
      CRC_TABLE[i] = j;
    }
  }

  // 查找PLTE块的起始位置
  public static int findPaletteOffset(byte[] data)
  {
    int i = 8;
    while ((data[(i + 4)] != 80) || (data[(i + 5)] != 76) || (data[(i + 6)] != 84) || (data[(i + 7)] != 69))
    {
      i += readInt(data, i) + 8 + 4;
    }
    return i;
  }
  public static int paletteEntryCount(byte[] data, int offset) {
    return readInt(data, offset) / 3;
  }

  private static int readInt(byte[] data, int offset) {
    return (data[(offset++)] & 0xFF) << 24 | (data[(offset++)] & 0xFF) << 16 | (data[(offset++)] & 0xFF) << 8 | data[(offset++)] & 0xFF;
  }

  // 重新计算块类型和数据的CRC并写回
  public static int writeCrc(byte[] data, int offset)
  {
    int length = readInt(data, offset);
    int crc = -1;
    int pos = offset + 4; int end = pos + 4 + length;
    while (pos != end) {
      crc = CRC_TABLE[((crc ^ data[(pos++)]) & 0xFF)] ^ crc >>> 8;
    }

    crc ^= -1;
    int crcPos = offset + 4 + 4 + length;
    data[crcPos] = ((byte)(crc >>> 24));
    data[(crcPos + 1)] = ((byte)(crc >> 16));
    data[(crcPos + 2)] = ((byte)(crc >> 8));
    data[(crcPos + 3)] = ((byte)crc);

    return crcPos + 4;
  }

  public static void readPalette(byte[] data, int offset, int start, int count, byte[] palette)
  {
    System.arraycopy(data, offset + 4 + 4, palette, 0, count * 3);
  }

  public static void writePalette(byte[] data, int offset, int start, int count, byte[] palette)
  {
    System.arraycopy(palette, 0, data, offset + 4 + 4, count * 3);
  }

  public static void replaceColors(int[] fromRgb, int[] toRgb, byte[] palette)
  {
    for (int i = 0; i < palette.length; i += 3)
      for (int j = 0; j < fromRgb.length; j += 3)
        if ((palette[i] == (byte)fromRgb[j]) && (palette[(i + 1)] == (byte)fromRgb[(j + 1)]) && (palette[(i + 2)] == (byte)fromRgb[(j + 2)]))
        {
          palette[i] = ((byte)toRgb[j]);
          palette[(i + 1)] = ((byte)toRgb[(j + 1)]);
          palette[(i + 2)] = ((byte)toRgb[(j + 2)]);
        }
  }
}
