package com.bravator.indiandpmaker.ImageFilter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Photo effects. Each one reads the source's pixels, leaves the source untouched and returns a
 * new ARGB_8888 bitmap of the same size. Colour channels are kept between 0 and 255.
 */
public class ImageFilters {

    private interface PixelRule {
        int apply(int pixel);
    }

    private static int[] pixelsOf(Bitmap src) {
        int[] pixels = new int[src.getWidth() * src.getHeight()];
        src.getPixels(pixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        return pixels;
    }

    private static Bitmap bitmapOf(int[] pixels, int width, int height) {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    private static Bitmap eachPixel(Bitmap src, PixelRule rule) {
        int[] pixels = pixelsOf(src);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = rule.apply(pixels[i]);
        }
        return bitmapOf(pixels, src.getWidth(), src.getHeight());
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, Math.round(value)));
    }

    private static int luminance(int pixel) {
        return clamp(0.299 * Color.red(pixel) + 0.587 * Color.green(pixel) + 0.114 * Color.blue(pixel));
    }

    /**
     * 3 x 3 convolution: each channel becomes the kernel-weighted sum of its neighbours divided by
     * factor. Pixels on the edge use their nearest neighbours inside the image. Alpha is kept.
     */
    private static Bitmap convolute(Bitmap src, double[][] kernel, double factor) {
        int width = src.getWidth(), height = src.getHeight();
        int[] in = pixelsOf(src);
        int[] out = new int[in.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double r = 0, g = 0, b = 0;
                for (int ky = -1; ky <= 1; ky++) {
                    for (int kx = -1; kx <= 1; kx++) {
                        int px = Math.max(0, Math.min(width - 1, x + kx));
                        int py = Math.max(0, Math.min(height - 1, y + ky));
                        int pixel = in[py * width + px];
                        double weight = kernel[ky + 1][kx + 1];
                        r += Color.red(pixel) * weight;
                        g += Color.green(pixel) * weight;
                        b += Color.blue(pixel) * weight;
                    }
                }
                out[y * width + x] = Color.argb(Color.alpha(in[y * width + x]), clamp(r / factor), clamp(g / factor), clamp(b / factor));
            }
        }
        return bitmapOf(out, width, height);
    }

    /**
     * Soft blur: each pixel weighs value against 1 for each of its eight neighbours.
     */
    public Bitmap applySmoothEffect(Bitmap src, double value) {
        double[][] kernel = {{1, 1, 1}, {1, value, 1}, {1, 1, 1}};
        return convolute(src, kernel, value + 8);
    }

    public Bitmap applyGaussianBlurEffect(Bitmap src) {
        double[][] kernel = {{1, 2, 1}, {2, 4, 2}, {1, 2, 1}};
        return convolute(src, kernel, 16);
    }

    /**
     * Raises one channel by percent: type 1 red, 2 green, 3 blue.
     */
    public Bitmap applyBoostEffect(Bitmap src, final int type, final float percent) {
        final double gain = 1 + percent / 100.0;
        return eachPixel(src, new PixelRule() {
            public int apply(int p) {
                int r = Color.red(p), g = Color.green(p), b = Color.blue(p);
                if (type == 1) {
                    r = clamp(r * gain);
                } else if (type == 2) {
                    g = clamp(g * gain);
                } else if (type == 3) {
                    b = clamp(b * gain);
                }
                return Color.argb(Color.alpha(p), r, g, b);
            }
        });
    }

    /**
     * Adds value to every colour channel.
     */
    public Bitmap applyBrightnessEffect(Bitmap src, final int value) {
        return eachPixel(src, new PixelRule() {
            public int apply(int p) {
                return Color.argb(Color.alpha(p), clamp(Color.red(p) + value), clamp(Color.green(p) + value), clamp(Color.blue(p) + value));
            }
        });
    }

    /**
     * Gamma correction per channel: c becomes 255 * (c / 255)^(1 / gamma), so a gamma above 1
     * brightens the mid tones.
     */
    public Bitmap applyGammaEffect(Bitmap src, double red, double green, double blue) {
        final int[][] table = new int[3][256];
        double[] gamma = {red, green, blue};
        for (int c = 0; c < 3; c++) {
            for (int i = 0; i < 256; i++) {
                table[c][i] = clamp(255 * Math.pow(i / 255.0, 1 / gamma[c]));
            }
        }
        return eachPixel(src, new PixelRule() {
            public int apply(int p) {
                return Color.argb(Color.alpha(p), table[0][Color.red(p)], table[1][Color.green(p)], table[2][Color.blue(p)]);
            }
        });
    }

    public Bitmap applyGreyscaleEffect(Bitmap src) {
        return eachPixel(src, new PixelRule() {
            public int apply(int p) {
                int grey = luminance(p);
                return Color.argb(Color.alpha(p), grey, grey, grey);
            }
        });
    }

    public Bitmap applyInvertEffect(Bitmap src) {
        return eachPixel(src, new PixelRule() {
            public int apply(int p) {
                return Color.argb(Color.alpha(p), 255 - Color.red(p), 255 - Color.green(p), 255 - Color.blue(p));
            }
        });
    }

    /**
     * Makes the pixels outside a rounded rectangle of the given corner radius transparent.
     */
    public Bitmap applyRoundCornerEffect(Bitmap src, float round) {
        int width = src.getWidth(), height = src.getHeight();
        int[] pixels = pixelsOf(src);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Distance past the corner circle's centre, measured from the pixel's centre.
                double dx = Math.max(0, Math.max(round - (x + 0.5), (x + 0.5) - (width - round)));
                double dy = Math.max(0, Math.max(round - (y + 0.5), (y + 0.5) - (height - round)));
                if (dx * dx + dy * dy > round * round) {
                    pixels[y * width + x] = Color.TRANSPARENT;
                }
            }
        }
        return bitmapOf(pixels, width, height);
    }

    /**
     * Raises the saturation: level 1 doubles it, up to full saturation.
     */
    public Bitmap applySaturationFilter(Bitmap src, final int level) {
        final float[] hsv = new float[3];
        return eachPixel(src, new PixelRule() {
            public int apply(int p) {
                Color.colorToHSV(p, hsv);
                hsv[1] = Math.min(1f, hsv[1] * (1 + level));
                return Color.HSVToColor(Color.alpha(p), hsv);
            }
        });
    }

    /**
     * Greyscale toned by depth times each channel's factor.
     */
    public Bitmap applySepiaToningEffect(Bitmap src, final int depth, final double red, final double green, final double blue) {
        return eachPixel(src, new PixelRule() {
            public int apply(int p) {
                int grey = luminance(p);
                return Color.argb(Color.alpha(p), clamp(grey + depth * red), clamp(grey + depth * green), clamp(grey + depth * blue));
            }
        });
    }

    /**
     * Keeps of each pixel only the channels present in shadingColor.
     */
    public Bitmap applyShadingFilter(Bitmap src, final int shadingColor) {
        return eachPixel(src, new PixelRule() {
            public int apply(int p) {
                return Color.argb(Color.alpha(p), Color.red(p) & Color.red(shadingColor),
                        Color.green(p) & Color.green(shadingColor), Color.blue(p) & Color.blue(shadingColor));
            }
        });
    }

    /**
     * Turns every hue by degree degrees around the colour wheel.
     */
    public Bitmap applyTintEffect(Bitmap src, final int degree) {
        final float[] hsv = new float[3];
        return eachPixel(src, new PixelRule() {
            public int apply(int p) {
                Color.colorToHSV(p, hsv);
                hsv[0] = (hsv[0] + degree) % 360;
                return Color.HSVToColor(Color.alpha(p), hsv);
            }
        });
    }
}
