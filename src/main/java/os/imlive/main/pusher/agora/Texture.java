/*
 * Draws a full-screen textured quad with OpenGL ES 2.0 and steps through a list of image paths for
 * one intercept kind. Each image becomes a texture the first time its slot is reached, and the
 * stored texture name is reused after that. Setup runs in order: refresh records the list, size,
 * cursor and cache array for a kind; onSurfaceCreated builds the buffers and shader program;
 * onSurfaceChanged builds the MVP matrix. Then loadTexture or texture draws and advances. All
 * state is static and shared, with the four maps keyed by kind, and each uploaded or reused frame
 * posts its index to the stored handler.
 */
package os.imlive.main.pusher.agora;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.Message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.LogUtil;

public class Texture {
    /**
     * textureId uses -1000 to mean nothing has been uploaded; loadTexture returns early for any
     * other value, so refresh and release put it back to -1000 to let the next call draw again.
     */
    public static int program, textureId = -1000;
    public static FloatBuffer vertexBuffer, coordBuffer;
    public static float[] mMVPMatrix;
    public static Handler handler;

    /**
     * urls, curr, size and arr hold, per kind, the path list, the next index to show, the list
     * length, and the texture name cached for each index (0 meaning not uploaded yet).
     */
    public final static Map<InterceptType, List<String>> urls = new HashMap<>();
    public volatile static boolean isIntercept = false;
    public volatile static InterceptType sInterceptType = InterceptType.NONE;
    public final static Map<InterceptType, Integer> curr = new HashMap<>();
    public final static Map<InterceptType, Integer> size = new HashMap<>();
    public final static Map<InterceptType, int[]> arr = new HashMap<>();

    static {
        // Seeding LIVE_BG and MASK here means get on those keys returns empty values, not null,
        // before any refresh.
        reset();
    }

    public enum InterceptType {
        NONE,
        LIVE_BG,
        MASK,
    }

    /**
     * A non-empty list makes its kind active and restarts it at index 0 with a new all-zero cache
     * array of the same length. A null or empty list clears isIntercept: with NONE every kind is
     * reset, and with another kind only that kind is emptied while sInterceptType keeps its old
     * value.
     */
    public static void refresh(List<String> list, Handler handler, InterceptType sInterceptType){
        Texture.textureId = -1000;
        Texture.handler = handler;
        if(null != list && list.size() > 0){
            Texture.sInterceptType = sInterceptType;
            isIntercept = true;
            LogUtil.logInfoTagged("Texture_refresh_case1", "sInterceptType=" + Texture.sInterceptType + " isIntercept=" + isIntercept + " list" + list);
            urls.put(sInterceptType, list);
            size.put(sInterceptType, list.size());
            curr.put(sInterceptType, 0);
            arr.put(sInterceptType, new int[list.size()]);
        }else{
            if(InterceptType.NONE.equals(sInterceptType)){
                isIntercept = false;
                LogUtil.logInfoTagged("Texture_refresh_case21", "sInterceptType=" + Texture.sInterceptType + " isIntercept=" + isIntercept);
                reset();
            }else{
                isIntercept = false;
                LogUtil.logInfoTagged("Texture_refresh_case22", "sInterceptType=" + Texture.sInterceptType + " isIntercept=" + isIntercept + " \u53c2\u6570interceptType" + sInterceptType);
                urls.put(sInterceptType, new ArrayList<>());
                size.put(sInterceptType, 0);
                curr.put(sInterceptType, 0);
                arr.put(sInterceptType, new int[0]);
            }
        }
    }

    /**
     * Does nothing when clear is false.
     */
    public static void release(boolean clear){
        if(clear){
            Texture.textureId = -1000;
            isIntercept = false;
            sInterceptType = InterceptType.NONE;
            reset();
        }
    }

    public static void reset() {
        urls.put(InterceptType.LIVE_BG, new ArrayList<>());
        urls.put(InterceptType.MASK, new ArrayList<>());
        curr.put(InterceptType.LIVE_BG, 0);
        curr.put(InterceptType.MASK, 0);
        size.put(InterceptType.LIVE_BG, 0);
        size.put(InterceptType.MASK, 0);
        arr.put(InterceptType.LIVE_BG, new int[0]);
        arr.put(InterceptType.MASK, new int[0]);
    }

    public static void sendMessage() {
        if(null == handler){
            return;
        }
        // The message has what 1 and the index modulo the size as its object; for example, size 3
        // and cursor 4 give index 1.
        Message message = handler.obtainMessage(1, curr.get(sInterceptType) % size.get(sInterceptType));
        handler.sendMessage(message);
    }

    /**
     * Two floats per vertex in triangle-strip order, covering the clip-space square from -1 to 1.
     */
    public final static float pos[] = {
            -1.0f, -1.0f, //点A
            1.0f, -1.0f,  //点B
            -1.0f, 1.0f,  //点C
            1.0f, 1.0f    //点D
    }; //顶点坐标
    /**
     * V runs opposite to Y, so bottom-left vertex A samples the image's first row at v=1, which
     * keeps the bitmap upright.
     */
    public final static float coord[] = {
            0.0f, 1.0f,  //点A
            1.0f, 1.0f,  //点B
            0.0f, 0.0f,  //点D
            1.0f, 0.0f   //点C
    };//纹理坐标

    public final static String vertex =
            "attribute vec4 vPosition;" +
                    "attribute vec2 aCoord;" +
                    "uniform mat4 vMatrix;" +
                    "varying vec2 vCoord;" +
                    "void main(){" +
                    "gl_Position=vMatrix*vPosition;" +
                    "vCoord=aCoord;" +
                    "}";

    public final static String fragment =
            "precision mediump float;" +
                    "uniform sampler2D vTexture;" +
                    "varying vec2 vCoord;" +
                    "void main(){" +
                    "gl_FragColor=texture2D(vTexture,vCoord);" +
                    "}";

    //加载图像
    public static int texture(Context context) {
        //返回值
        int[] textures = null;
        try {
            // Each call blocks the calling thread for 41 ms before any GL work.
            Thread.sleep(41);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Without a cache array or with a size of 0, nothing is drawn and -1 is returned.
        if (null != arr.get(sInterceptType) && size.get(sInterceptType) > 0) {
            // A zero slot has never been uploaded. For example, with size 3 and cursor 2, slot 2
            // is filled, and the cursor wraps to 0.
            if (arr.get(sInterceptType)[curr.get(sInterceptType) % size.get(sInterceptType)] == 0) {
                textures = new int[1];
                //创建一个纹理
                GLES20.glGenTextures(1, textures, 0);
                //绑定这个纹理
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);

                //设置缩小过滤为使用纹理中坐标最接近的若干个颜色，通过加权平均算法得到需要绘制的像素颜色
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                //设置放大过滤为使用纹理中坐标最接近的若干个颜色，通过加权平均算法得到需要绘制的像素颜色
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                //设置环绕方向S，截取纹理坐标到[1/2n,1-1/2n]。将导致永远不会与border融合
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S
                        , GLES20.GL_CLAMP_TO_EDGE);
                //设置环绕方向T，截取纹理坐标到[1/2n,1-1/2n]。将导致永远不会与border融合
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T
                        , GLES20.GL_CLAMP_TO_EDGE);

                Bitmap bitmap = null;
                // The bounds check leaves bitmap null for a cursor outside the path list, which
                // takes the skip path below.
                if(urls.get(sInterceptType).size() > curr.get(sInterceptType) && curr.get(sInterceptType) >= 0){
                    bitmap = ImageUtils.getBitMBitmap(context, urls.get(sInterceptType).get(curr.get(sInterceptType)));
                }

                // When the image is missing, the new texture name is deleted and not stored. curr
                // moves on, wrapping at the list end, so the next call tries the following entry.
                if(null == bitmap){
                    GLES20.glDeleteTextures(1, textures, 0);
                    curr.put(sInterceptType, (curr.get(sInterceptType) + 1) % size.get(sInterceptType));
                    return textures[0];
                }

                //根据以上指定的参数，生成一个2D纹理
                //通过输入的图片，设置宽，高，边框，以及输入图片的格式和数据类型。
                if(null != arr.get(sInterceptType) && size.get(sInterceptType) > 0){
                    // The order matters: store the name, post the current index, advance the
                    // cursor, then upload the cropped bitmap into the texture still bound above.
                    // textureId changes only on this path.
                    arr.get(sInterceptType)[curr.get(sInterceptType) % size.get(sInterceptType)] = textures[0];
                    sendMessage();
                    curr.put(sInterceptType, (curr.get(sInterceptType) + 1) % size.get(sInterceptType));
                    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, cropBitmap(bitmap, 720, 1280), 0);
                    return textureId = textures[0];
                }
            } else {
                // Cached slot: no new texture is made; the stored name is returned and the cursor
                // still advances.
                int texture = arr.get(sInterceptType)[curr.get(sInterceptType) % size.get(sInterceptType)];
                sendMessage();
                curr.put(sInterceptType, (curr.get(sInterceptType) + 1) % size.get(sInterceptType));
                return texture;
            }
        }
        return -1;
    }

    /**
     * 加载着色器
     */
    public static int loadShader(int type, String source) {
        // Returns the shader handle after compiling, without reading the compile status.
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    public static void onSurfaceCreated() {
        GLES20.glClearColor(0.5f, 0.5f, 0.5f, 1.0f); //清屏色
        //float类型占4个字节
        ByteBuffer bb = ByteBuffer.allocateDirect(pos.length * 4);
        bb.order(ByteOrder.nativeOrder());//采用本地字节顺序
        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(pos);
        vertexBuffer.position(0);

        ByteBuffer bb2 = ByteBuffer.allocateDirect(coord.length * 4);
        bb2.order(ByteOrder.nativeOrder());
        coordBuffer = bb2.asFloatBuffer();
        coordBuffer.put(coord);
        coordBuffer.position(0);

        /**
         * 设置顶点着色器和片段着色器
         */
        int vortex = loadShader(GLES20.GL_VERTEX_SHADER, vertex);
        int frag = loadShader(GLES20.GL_FRAGMENT_SHADER, fragment);
        // Both shaders must be attached before linking.
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vortex);
        GLES20.glAttachShader(program, frag);
        GLES20.glLinkProgram(program);
    }

    public static void onSurfaceChanged(int width, int height) {
        // For a 1080×1920 surface, ratio is 0.5625, so x spans -0.5625 to 0.5625 while y spans -1
        // to 1.
        float ratio = (float) width / height;
        float[] mProjectMatrix = new float[16];
        float[] mViewMatrix = new float[16];
        mMVPMatrix = new float[16];
        android.opengl.Matrix.orthoM(mProjectMatrix, 0, -ratio, ratio, -1, 1, 3, 6); //正交投影矩阵
        // The camera sits at z=6 looking at the origin, so the quad at z=0 lies 6 units away,
        // exactly on the far plane set above.
        android.opengl.Matrix.setLookAtM(mViewMatrix, 0, 0, 0, 6, 0, 0, 0, 0, 1, 0); //设置相机矩阵
        android.opengl.Matrix.multiplyMM(mMVPMatrix, 0, mProjectMatrix, 0, mViewMatrix, 0); //计算变换矩阵
        GLES20.glViewport(0, 0, width, height);//设置视窗大小及位置
    }
    
    public static int loadTexture(Context context) {
        // After one successful upload, every call returns the same id without drawing until
        // refresh or release resets it.
        if(textureId != -1000){
            return textureId;
        }
        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program); //启用渲染程序
        /**
         * 1、矩阵坐标
         */
        int uMatrix = GLES20.glGetUniformLocation(program, "vMatrix");
        GLES20.glUniformMatrix4fv(uMatrix, 1, false, mMVPMatrix, 0);
        /**
         * 2、顶点坐标
         */
        //接收顶点坐标
        int vPos = GLES20.glGetAttribLocation(program, "vPosition");
        //使能顶点坐标
        GLES20.glEnableVertexAttribArray(vPos);
        //为顶点属性赋值
        GLES20.glVertexAttribPointer(vPos, 2, GLES20.GL_FLOAT, false, 2 * 4, vertexBuffer);
        /**
         * 3、纹理
         */
        //接收纹理坐标
        int aCoord = GLES20.glGetAttribLocation(program, "aCoord");
        //为片源渲染器启用纹理坐标
        GLES20.glEnableVertexAttribArray(aCoord);
        //为纹理属性赋值
        GLES20.glVertexAttribPointer(aCoord, 2, GLES20.GL_FLOAT, false, 2 * 4, coordBuffer);
        /**
         * 4、处理texture
         */
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "vTexture"), 0);
        //加载图像
        texture(context);
        //4个顶点绘制矩形
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        //禁止顶点数组的句柄
        GLES20.glDisableVertexAttribArray(vPos);
        // Stays -1000 when no image was uploaded during this call.
        return textureId;
    }

    /**
     * frontMirrorMatrix reads these flags to pick the flip and the rotation direction.
     */
    public static boolean isFront = true, isMirror = true, isMirrorBack = false;

    public static Bitmap adjustPhotoRotation(Bitmap bm) {
        final int width = bm.getWidth();
        final int height = bm.getHeight();
        // Rotating by 90 degrees swaps the dimensions, so a 720×1280 input gives a 1280×720
        // adjusted bitmap, which is then stretched back into the 720×1280 canvas.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Matrix matrix = new Matrix();
        matrix.postScale(1, -1); //镜像倒转
        matrix.postRotate(-90); //逆时针旋转90度

        Bitmap adjustBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        Rect rectBig = new Rect(0, 0, adjustBitmap.getWidth(), adjustBitmap.getHeight());
        Rect rectSimple = new Rect(0, 0, width, height);
        canvas.drawBitmap(adjustBitmap, rectBig, rectSimple, null);
        return output;
    }

    /**
     * Centre-crops to the w:h aspect. For a 1080×1080 input with 720×1280, wScale is 1.5 and
     * hScale is 0.84375, so the else branch keeps height 1080, takes width (int)607.5=607 and
     * x=540-303=237.
     */
    public static Bitmap cropBitmap(Bitmap bm, int w, int h) {
        if (null == bm) {
            return null;
        }
        int width = bm.getWidth();
        int height = bm.getHeight();

        //宽度缩放比例
        float wScale = width * 1.0f / w;
        //高度缩放比例
        float hScale = height * 1.0f / h;
        Matrix matrix = new Matrix();

        LogUtil.logInfoTagged("Texture_cropBitmap", "hScale=" + hScale + " wScale=" + wScale);
        // A taller source, such as 1080×2400, gives hScale 1.875 > 1.5: the width stays 1080, the
        // height becomes 1920, and y=1200-960=240.
        if (hScale > wScale) {
            //计算以宽度为基准缩放的图片高度
            int tWidth = width;
            int tHeight = (int) (h * wScale);

            int x = 0;
            int y = (int) (height / 2) - tHeight / 2;
            frontMirrorMatrix(matrix);
            // The rotation in the matrix swaps the crop's width and height in the returned bitmap.
            return Bitmap.createBitmap(bm, x, y, tWidth, tHeight, matrix, false);
        } else {
            //计算以高度为基准缩放的图片宽度
            int tHeight = height;
            int tWidth = (int) (w * hScale);
            int x = (int) (width / 2) - tWidth / 2;
            int y = 0;
            frontMirrorMatrix(matrix);
            return Bitmap.createBitmap(bm, x, y, tWidth, tHeight, matrix, false);
        }
    }

    /**
     * Every branch rotates by ±90 degrees, so the output is always transposed; postScale(1, 1)
     * changes nothing, and only postScale(1, -1) flips vertically.
     */
    public static void frontMirrorMatrix(Matrix matrix) {
        if (isFront) {
            if (isMirror) {
                matrix.postScale(1, -1); //镜像倒转
                matrix.postRotate(-90); //逆时针旋转90度
            } else {
                matrix.postScale(1, 1); //不翻转
                matrix.postRotate(90); //顺时针旋转90度
            }
        } else {
            if (isMirrorBack) {
                matrix.postScale(1, 1); //不翻转
                matrix.postRotate(-90); //逆时针旋转90度
            } else {
                matrix.postScale(1, -1); //镜像倒转
                matrix.postRotate(90); //顺时针旋转90度
            }
        }
    }
}
