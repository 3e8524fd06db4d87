#!/usr/bin/env python3
"""Build step for Maven, which puts no AAR on a class path and has no Android resource tool.

Usage: android_res.py <file listing the AARs, one a line> <target dir>
- unpacks each AAR's classes.jar (and libs/*.jar) into <target>/classes;
- copies each AAR's res/ into <target>/aar-res, rewritten so that Debian's aapt v1 accepts it;
- runs aapt once over src/main/res and every library's res/: it writes the R classes of the app
  package and of each library package, and the resource apk that Robolectric reads;
- compiles those R classes into <target>/classes.
"""
import os, re, shutil, subprocess, sys, zipfile

aar_list, target = sys.argv[1], sys.argv[2]
classes = os.path.join(target, "classes")
lib_res = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")
aars = [l.strip() for l in open(aar_list).read().replace("\\n", "\n").split("\n") if l.strip()]
stamp = os.path.join(target, "aars.stamp")
unpack = not os.path.exists(stamp) or open(stamp).read() != "\n".join(aars)


def rewrite(path, text):
    if os.path.basename(os.path.dirname(path)).startswith("values"):
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'(<attr[^>]*name="android:[^"]+"[^>]*?)\s+format="[^"]*"', r"\1", text)
        text = re.sub(r'(<attr[^>]*?)\s+format="[^"]*"([^>]*name="android:)', r"\1\2", text)
    else:
        text = text.replace('="@id/', '="@+id/')
    return text


packages = []
if unpack:
    shutil.rmtree(lib_res, ignore_errors=True)
os.makedirs(classes, exist_ok=True)
for n, aar in enumerate(aars):
    with zipfile.ZipFile(aar) as z:
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        if not unpack:
            continue
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                jar_path = os.path.join(target, "aar-jar.tmp")
                with open(jar_path, "wb") as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(jar_path) as jar:
                    jar.extractall(classes)
            elif name.startswith("res/") and not name.endswith("/"):
                out = os.path.join(lib_res, str(n), name)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                data = z.read(name)
                if name.endswith(".xml"):
                    data = rewrite(out, data.decode("utf-8")).encode("utf-8")
                with open(out, "wb") as f:
                    f.write(data)
if unpack:
    with open(stamp, "w") as f:
        f.write("\n".join(aars))

shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
       "-S", "src/main/res"]
for d in sorted(os.listdir(lib_res), key=int):
    if os.path.isdir(os.path.join(lib_res, d, "res")):
        cmd += ["-S", os.path.join(lib_res, d, "res")]
cmd += ["-I", "/usr/share/android-framework-res/framework-res.apk", "-J", gen,
        "-F", os.path.join(target, "resources.apk"),
        "--extra-packages", ":".join(sorted(set(packages)))]
subprocess.run(cmd, check=True)
sources = [os.path.join(d, f) for d, _, fs in os.walk(gen) for f in fs if f.endswith(".java")]
subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", classes] + sources, check=True)
