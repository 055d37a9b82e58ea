// Stand-in for the app's backend (not available here): draws the captcha text as a small PNG.
package stub.backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Draws digits with a 3x5 pixel font, scaled up, on a light background with some noise dots. Four digits
 * make 76x32 pixels, which fit the login page's 80x32 dp captcha box unscaled.
 */
final class CaptchaImage {
    /** One row per line of the glyph, three bits per row (bit 2 = left column). */
    private static final int[][] DIGITS = {
            {7, 5, 5, 5, 7}, {2, 6, 2, 2, 7}, {7, 1, 7, 4, 7}, {7, 1, 7, 1, 7}, {5, 5, 7, 1, 1},
            {7, 4, 7, 1, 7}, {7, 4, 7, 5, 7}, {7, 1, 1, 1, 1}, {7, 5, 7, 5, 7}, {7, 5, 7, 1, 7}};
    private static final int SCALE = 4;

    private CaptchaImage() {
    }

    static byte[] png(String digits, long seed) throws IOException {
        Random random = new Random(seed);
        int width = 6 + digits.length() * 4 * SCALE + 6;
        int height = 6 + 5 * SCALE + 6;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, random.nextInt(12) == 0 ? 0xB0B0B0 : 0xF2F2F2);
            }
        }
        for (int i = 0; i < digits.length(); i++) {
            int[] glyph = DIGITS[digits.charAt(i) - '0'];
            int left = 6 + i * 4 * SCALE;
            int top = 6 + random.nextInt(5) - 2;
            int color = 0x203060 + random.nextInt(0x60) * 0x10000;
            for (int row = 0; row < 5; row++) {
                for (int col = 0; col < 3; col++) {
                    if ((glyph[row] & (4 >> col)) == 0) {
                        continue;
                    }
                    for (int dy = 0; dy < SCALE; dy++) {
                        for (int dx = 0; dx < SCALE; dx++) {
                            image.setRGB(left + col * SCALE + dx, top + row * SCALE + dy, color);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A plain banner for the settings page's operation slot. */
    static byte[] banner(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(320, 80, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 80; y++) {
            for (int x = 0; x < 320; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
