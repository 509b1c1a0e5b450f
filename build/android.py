#!/usr/bin/env python3
"""Android part of the Maven build (generate-sources): unpacks the AARs that Maven copied to
target/aars, puts their classes into target/classes, runs Debian's aapt once for R and the
resource APK, and writes Robolectric's test_config.properties."""
import glob, io, os, re, shutil, struct, subprocess, sys, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(root, "target")
classes = os.path.join(target, "classes")
unpacked = os.path.join(target, "aar")
framework = "/usr/share/android-framework-res/framework-res.apk"

# SmartRefreshLayout is compiled against the old support library: its class names move to androidx
SUPPORT_TO_ANDROIDX = [
    ("android/support/annotation/", "androidx/annotation/"),
    ("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
    ("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
    ("android/support/v4/content/", "androidx/core/content/"),
    ("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
    ("android/support/v4/view/", "androidx/core/view/"),
    ("android/support/v4/widget/", "androidx/core/widget/"),
    ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
]


def rewrite_class(data):
    """Rewrites the support package names in a class file's constant pool (its UTF-8 entries)."""
    count = struct.unpack(">H", data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in SUPPORT_TO_ANDROIDX:
                text = text.replace(old.encode(), new.encode())
            out.append(b"\x01" + struct.pack(">H", len(text)) + text)
            pos += 3 + length
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5,
                    19: 3, 20: 3}[tag]
            out.append(data[pos:pos + size])
            pos += size
            i += 1 if tag not in (5, 6) else 2
            continue
        i += 1
    out.append(data[pos:])
    return b"".join(out)


def extract_jar(jar_bytes, rewrite):
    with zipfile.ZipFile(io.BytesIO(jar_bytes)) as jar:
        for name in jar.namelist():
            if name.endswith("/") or name.startswith("META-INF/"):
                continue
            data = jar.read(name)
            if rewrite and name.endswith(".class"):
                data = rewrite_class(data)
            path = os.path.join(classes, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(data)


def fix_values(res):
    """Debian's aapt1 rejects <id name=.../> tags and format= on android: attributes."""
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        fixed = re.sub(r"<id name=(\"[^\"]*\")\s*/>", r'<item type="id" name=\1/>', text)
        fixed = re.sub(r"<attr\s+format=\"[^\"]*\"\s+(name=\"android:[^\"]*\")", r"<attr \1", fixed)
        if fixed != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(fixed)


def main():
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(target, "aars", "**", "*.aar"), recursive=True)):
        dest = os.path.join(unpacked, os.path.basename(aar)[:-4])
        if not os.path.isdir(dest):
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
                if "classes.jar" in z.namelist():
                    extract_jar(z.read("classes.jar"), "refresh-layout-kernel" in aar)
        fix_values(os.path.join(dest, "res"))
        manifest = open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8").read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        if os.path.isdir(os.path.join(dest, "res")) and os.listdir(os.path.join(dest, "res")):
            res_dirs.append(os.path.join(dest, "res"))

    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-J", gen, "-M", manifest,
           "-S", os.path.join(root, "src", "main", "res")]
    for res in res_dirs:
        cmd += ["-S", res]
    cmd += ["-I", framework, "--extra-packages", ":".join(sorted(set(packages))), "-F", apk]
    if subprocess.call(cmd) != 0:
        sys.exit("aapt failed")

    config = os.path.join(classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.jalmevia.charging\n"
                % (manifest, apk))


main()
