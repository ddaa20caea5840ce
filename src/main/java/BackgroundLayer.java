/*
 * Loads a palette PNG resource as raw bytes, changes matching colours in its PLTE chunk, and
 * builds an Image from the patched bytes. loadImage passes one fixed source colour and white as
 * the target to loadImageWithPalette. That method fills imageData through loadResource, then calls
 * PngChunks in order to find the palette, copy it into paletteData, replace colours, copy it back
 * and recompute the chunk CRC. The CRC step must come after the palette bytes change, because the
 * stored checksum covers them. Both fields are overwritten on each call.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class BackgroundLayer
{
  private byte[] imageData;
  private byte[] paletteData;

  /**
   * 获得资源
   * @param path : 资源文件路径
   * @return 资源byte[]
   */
  private byte[] loadResource(String path)
  {
    try {
      // Reads to the end of the stream. Returns null if anything fails.
      DataInputStream stream = new DataInputStream(getClass().getResourceAsStream(path));
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      for (int b = stream.read(); b != -1; b = stream.read()) {
        bytes.write(b);
      }
      stream.close();
      return bytes.toByteArray();
    } catch (Exception e) {
      System.out.println("???");
    }
    return null;
  }

  /**
   * 加载图片
   * @param fName : 文件名
   * @return 图片Image
   */
  public final Image loadImage(String fName, int unused1, int unused2, int unused3, int unused4, int unused5, int unused6)
  {
    int[] fromRgb = new int[3];
    int[] toRgb = new int[3];
    fromRgb[0] = 0;
    fromRgb[1] = 111;
    fromRgb[2] = 148;
    toRgb[0] = 255;
    toRgb[1] = 255;
    toRgb[2] = 255;

    return loadImageWithPalette(fName, fromRgb, toRgb);
  }

  /**
   * 替换调色板中的颜色后加载图片
   * @param fName : 文件名
   * @param fromRgb : 要替换的RGB
   * @param toRgb : 替换成的RGB
   * @return 图片Image
   */
  public final Image loadImageWithPalette(String fName, int[] fromRgb, int[] toRgb) {
    try {
      this.imageData = loadResource(fName);
    } catch (Exception e) {
      System.out.println("NLoad_Image Error" + e);
    }

    int paletteOffset = PngChunks.findPaletteOffset(this.imageData);
    int entryCount = PngChunks.paletteEntryCount(this.imageData, paletteOffset);
    // Three bytes (R, G, B) per entry; e.g. a 48-byte PLTE chunk gives 16 entries and a 48-byte
    // buffer.
    this.paletteData = new byte[entryCount * 3];

    PngChunks.readPalette(this.imageData, paletteOffset, 0, entryCount, this.paletteData);
    PngChunks.replaceColors(fromRgb, toRgb, this.paletteData);
    PngChunks.writePalette(this.imageData, paletteOffset, 0, entryCount, this.paletteData);
    PngChunks.writeCrc(this.imageData, paletteOffset);

    try
    {
      return Image.createImage(this.imageData, 0, this.imageData.length);
    } catch (Exception e) {
      System.out.println("NLoad_Image Error" + e);
    }
    return null;
  }
}
