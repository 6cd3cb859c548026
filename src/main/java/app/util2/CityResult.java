/*
 * Static file helpers that read assets, app files and class-loader resources into strings, write a
 * string to a path, and query or delete paths. The read methods return an empty string instead of
 * throwing. readAsset checks assetExists before opening the asset. readFile, createFile and
 * deleteRecursively all gate on isValidPath, which rejects empty paths and otherwise defers to
 * TextBuilder.pathExists.
 */
package app.util2;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;

import singleton.Singleton;
import app.support.codec.strings.decode.ByteStringDecoder;
import app.support.text.helper.TextBuilder;
import com.codec.text.runtime.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class CityResult extends Singleton {

    private static final String defaultName = StringDecoder.decode(new byte[]{}, 197);
    private static final int BUFFER_SIZE = 1024;

    /**
     * Sizes the buffer from available() and decodes it as UTF-8. It returns "" when assetExists
     * says no or an IOException occurs.
     */
    public static String readAsset(String filePath, Context context) {
        String result = "";

        if (assetExists(filePath, context)) {
            try {
                InputStream is = context.getAssets().open(filePath);
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                is.close();
                result = new String(buffer, StandardCharsets.UTF_8);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Writes nothing, silently, unless the external storage state equals the decoded value. false
     * as the second argument overwrites rather than appends. Exceptions are only logged.
     */
    public static void writeFile(String path, String content) {
        try {
            FileOutputStream out;
            // 仅在外部存储处于指定状态时写入
            String state = Environment.getExternalStorageState();
            if (state.equals(ByteStringDecoder.decode(new byte[]{}, 172))) {
                File file = new File(path);
                out = new FileOutputStream(file, false);
                String message = content;

                // 将字符串转换为字节数组
                byte[] buffer = message.getBytes(ByteStringDecoder.decode(new byte[]{}, 159));

                out.write(buffer);
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when isValidPath fails or the file cannot be opened, because the buffer then
     * stays null.
     */
    public static String readFile(String pathStr) {
        String result = "";

        if (isValidPath(pathStr)) {
            File file = new File(pathStr);
            FileInputStream is = null;
            byte[] buffer = null;

            try {
                is = new FileInputStream(file);
                buffer = new byte[is.available()];
                is.read(buffer);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (buffer != null) {
                result = new String(buffer, StandardCharsets.UTF_8);
            }
        }

        return result;
    }

    /* 获取SD卡上的目录 */
    public static String getExternalDir(Context context) {
        String dirPath = "";
        // getExternalFilesDir returns null when shared storage is unavailable, which yields "".
        File externalFilesDir = context.getExternalFilesDir(null);

        if (externalFilesDir != null) {
            dirPath = externalFilesDir.getAbsolutePath();
        }

        return dirPath;
    }

    /* 判断 path 是否是目录 */
    public static boolean isDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File dir = new File(path);
        return dir.exists() && dir.isDirectory();
    }

    /* 判断 path 是否是目录，且是否存在文件 */
    public static boolean hasFiles(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            return false;
        }

        // listFiles returns null for a plain file, so a non-directory path gives false.
        File[] files = dir.listFiles();

        return files != null && files.length > 0;
    }

    /* 获取应用内部目录 */
    public static String getInternalDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /* 读取 resource 目录下的文件 */
    public static String readResource(String fileName, Context context) {
        // Lines are appended without their terminators, so a resource containing "a\nb" returns
        // "ab". The reader uses the platform default charset.
        if (context == null) {
            return "";
        }

        ClassLoader loader = context.getClass().getClassLoader();
        InputStream inputStream = loader.getResourceAsStream(fileName);

        if (inputStream == null) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        try {
            String temp;
            while ((temp = bufferedReader.readLine()) != null) {
                stringBuilder.append(temp);
            }

            bufferedReader.close();
        } catch (IOException e) {
            return "";
        }

        return stringBuilder.toString();
    }

    /* 创建文件 */
    public static boolean createFile(String pathStr) {
        if (isValidPath(pathStr)) {
            return false;
        }

        File file = new File(pathStr);

        try {
            // createNewFile returns false if the file already exists, and an IOException also
            // yields false.
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    // 删除文件；若为目录则递归删除其中的文件（目录本身不删除）
    public static boolean deleteRecursively(String pathStr) {
        // For a file it returns the delete result. For a directory it recurses over the children,
        // ignores their results and falls through to false.
        if (isValidPath(pathStr)) {
            File fileOrDirectory = new File(pathStr);
            if (fileOrDirectory.isFile())
                return fileOrDirectory.delete();

            if (fileOrDirectory.isDirectory()) {
                File[] childFiles = fileOrDirectory.listFiles();
                if (childFiles == null) {
                    return false;
                }
                for (File child : childFiles) {
                    deleteRecursively(child.getPath());
                }
            }
        }

        return false;
    }

    public static boolean assetExists(String fileName, Context context) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }

        AssetManager am = context.getAssets();
        String path = "";

        try {
            // If the decoded marker occurs after index 0, the name is split into a parent folder
            // and a last segment. Otherwise the whole name is looked up in the asset root, "".
            if (fileName.lastIndexOf(ByteStringDecoder.decode(new byte[]{}, 99)) > 0) {
                path = fileName.substring(0, fileName.lastIndexOf(ByteStringDecoder.decode(new byte[]{}, 197)));
                fileName = fileName.substring(fileName.lastIndexOf(StringDecoder.decode(new byte[]{}, 164)) + 1, fileName.length());
            }

            // Matching is an exact, case-sensitive equals against the folder's listed entry names.
            String[] fileArray = am.list(path);

            if (fileArray != null) {
                for (String tempFileName : fileArray)
                    if (tempFileName.equals(fileName)) {
                        return true;
                    }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean isValidPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Null or empty paths are rejected before TextBuilder.pathExists is called.
        return TextBuilder.pathExists(path);
    }
}
