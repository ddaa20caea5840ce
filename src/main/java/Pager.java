/*
 * Wraps a string into lines for a fixed-width area and draws it one page at a time. setText splits
 * the text, treating "-" as a forced break that is dropped. It fills the static lines array and
 * sets pageCount to the last zero-based page index; draw then renders page page from that array.
 * All state is static, so every Pager shares one text, and setText must run before draw.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class Pager
{
  private static Font font;
  /**
   * setText needs the wrapped text to fit in 60 lines.
   */
  private static String[] lines = new String[60];
  private int originX;
  private int originY;
  private int maxWidth;
  private int maxHeight;
  private static int linesPerPage;
  private static int lineCount;
  public static int lineHeight;
  public static int page;
  public static int pageCount;

  public Pager()
  {
    // Line height adds one pixel of spacing.
    font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    lineHeight = font.getHeight() + 1;
  }

  public final void setText(String text, int x, int y, int width, int height) {
    int i = 0;
    int textWidth;
    this.originX = x;
    this.originY = y;
    this.maxWidth = width;
    this.maxHeight = height;

    lineCount = 0;
    page = 0;
    font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    lineHeight = font.getHeight() + 1;

    for (int j = 0; j < 60; j++) {
      lines[j] = null;
    }
    do {
      // Grows the prefix one character at a time until its width reaches maxWidth; if it
      // overshoots, the last character moves to the next line.
      if ((textWidth = font.substringWidth(text, 0, i)) >= this.maxWidth)
      {
        if (textWidth > this.maxWidth) {
          i--;
        }
        lines[lineCount] = text.substring(0, i);
        text = text.substring(i);
        i = 0;

        lineCount += 1;
      }
      else if (text.substring(i, i + 1).equals("-")) {
        lines[lineCount] = text.substring(0, i);
        text = text.substring(i + 1);
        i = 0;

        lineCount += 1;
      }

      // Stop once the remainder has no "-" and fits on one line. It becomes the final line.
      if (text.indexOf('-') < 0 && font.stringWidth(text) <= this.maxWidth) {
        lines[(lineCount++)] = text;
        break;
      }
      i++;
    }
    while (true);

    linesPerPage = this.maxHeight / lineHeight;

    // Gives the index of the last page: 10 lines at 4 per page gives 2, and 8 lines gives 8/4-1 =
    // 1.
    if (lineCount % linesPerPage == 0)
      pageCount = (lineCount / linesPerPage - 1);
    else
      pageCount = (lineCount / linesPerPage);
  }

  public final void draw(Graphics g, int align)
  {
    int pageLines;
    // The last of several pages shows only the remainder, e.g. 2 of 10 lines at 4 per page; a
    // single page shows every line.
    if ((pageCount == page) && (pageCount > 0))
      pageLines = lineCount % linesPerPage != 0 ? lineCount % linesPerPage : linesPerPage;
    else if (pageCount == 0)
      pageLines = lineCount;
    else
      pageLines = linesPerPage;

    for (int j = 0; j < pageLines; j++)
      if (align == 0) {
        g.drawString(lines[(j + page * linesPerPage)], this.originX, this.originY + j * lineHeight, Graphics.LEFT | Graphics.TOP);
      }
      else
        g.drawString(lines[(j + page * linesPerPage)], this.originX, this.originY + j * lineHeight, Graphics.HCENTER | Graphics.TOP);
  }
}
