// Stand-in for the CSN printer SDK's native raster compression (csnprint_compress_libs_api); no
// registry serves it. The stand-in does not compress: it wraps the raster as a plain ESC/POS
// raster image (GS v 0), which the printer prints the same.
package csnprint_compress_libs_api;

public class CompressLib {
    /**
     * rasterData holds height rows of (width + 7) / 8 bytes each.
     */
    public static byte[] RasterImageToCompressCmd(int width, int height, byte[] rasterData) {
        int bytesPerRow = (width + 7) / 8;
        byte[] cmd = new byte[8 + bytesPerRow * height];
        cmd[0] = 0x1D;
        cmd[1] = 0x76;
        cmd[2] = 0x30;
        cmd[3] = 0x00;
        cmd[4] = (byte) (bytesPerRow & 0xFF);
        cmd[5] = (byte) ((bytesPerRow >> 8) & 0xFF);
        cmd[6] = (byte) (height & 0xFF);
        cmd[7] = (byte) ((height >> 8) & 0xFF);
        System.arraycopy(rasterData, 0, cmd, 8, Math.min(rasterData.length, bytesPerRow * height));
        return cmd;
    }
}
