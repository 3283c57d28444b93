/*
 * Replaces ARouter's ClassUtils lookup under Robolectric. Instead of reading dex files, it lists
 * the .class files directly inside each classpath folder for the package and returns their fully
 * qualified names, which lets the router find its generated route classes in a JVM test.
 */
package com.ixrivan.moblie;
import android.content.Context;
import com.alibaba.android.arouter.utils.ClassUtils;
import java.io.File; import java.net.URL; import java.util.*;
import org.robolectric.annotation.Implementation; import org.robolectric.annotation.Implements;
@Implements(ClassUtils.class)
public class ShadowClassUtils {
  @Implementation
  public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
    Set<String> names = new HashSet<>();
    Enumeration<URL> dirs = ShadowClassUtils.class.getClassLoader().getResources(packageName.replace('.', '/'));
    while (dirs.hasMoreElements()) {
      File[] files = new File(dirs.nextElement().toURI()).listFiles();
      if (files != null) for (File f : files) if (f.getName().endsWith(".class")) names.add(packageName + "." + f.getName().replace(".class", ""));
    }
    return names;
  }
}
