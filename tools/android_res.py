#!/usr/bin/env python3
"""Android resource step of the Maven build (generate-sources).

Unpacks the AARs that Maven resolved (their classes go to target/classes, or target/test-classes for test-only AARs),
compiles their res/ and the app's res/ with Debian's aapt2, links the resource package against framework-res.apk,
writes R.java for the app and for each library package, and the test_config.properties that Robolectric reads.
"""
import os, re, shutil, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
app_pkg = "com.common.reshot"
framework = "/usr/share/android-framework-res/framework-res.apk"
work = os.path.join(target, "android")
gen = os.path.join(target, "generated-sources", "r")
os.makedirs(work, exist_ok=True)
os.makedirs(gen, exist_ok=True)


def run(*cmd):
    subprocess.run(cmd, check=True)


if not shutil.which("aapt2") or not os.path.exists(framework):
    run("apt-get", "update", "-qq")
    run("apt-get", "install", "-y", "-qq", "aapt", "android-framework-res")


def paths(name):
    p = os.path.join(target, name)
    return [x for x in open(p).read().strip().split(os.pathsep) if x] if os.path.exists(p) else []


def unpack(aar, classes):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(work, "aar", name)
    if not os.path.isdir(out):
        zipfile.ZipFile(aar).extractall(out)
    jars = [os.path.join(out, "classes.jar")]
    libs = os.path.join(out, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if n.endswith((".class", ".kotlin_module"))])
    return name, out


# The one attribute of API 31 that androidx.core's res needs and Debian's framework-res (API 29) lacks.
lstar = os.path.join(work, "lstar")
os.makedirs(os.path.join(lstar, "res", "values"), exist_ok=True)
open(os.path.join(lstar, "AndroidManifest.xml"), "w").write(
    '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>')
open(os.path.join(lstar, "res", "values", "lstar.xml"), "w").write(
    '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>')
run("aapt2", "compile", "--dir", os.path.join(lstar, "res"), "-o", os.path.join(lstar, "res.zip"))
run("aapt2", "link", "-x", "--manifest", os.path.join(lstar, "AndroidManifest.xml"), "-o",
    os.path.join(lstar, "lstar.apk"), os.path.join(lstar, "res.zip"))

compile_aars = paths("aars.txt")
libraries, overlays = [], []
for aar in compile_aars:
    name, out = unpack(aar, os.path.join(target, "classes"))
    manifest = open(os.path.join(out, "AndroidManifest.xml")).read()
    pkg = re.search(r'package="([^"]+)"', manifest).group(1)
    res = os.path.join(out, "res")
    if os.path.isdir(res) and os.listdir(res):
        flat = os.path.join(work, name + ".zip")
        if not os.path.exists(flat):
            run("aapt2", "compile", "--dir", res, "-o", flat)
        overlays.append(flat)
    if os.path.exists(os.path.join(out, "R.txt")):
        libraries.append((pkg, os.path.join(out, "R.txt")))
for aar in paths("test-aars.txt"):
    if aar not in compile_aars:
        unpack(aar, os.path.join(target, "test-classes"))

app_flat = os.path.join(work, "app.zip")
run("aapt2", "compile", "--dir", os.path.join(base, "src", "main", "res"), "-o", app_flat)
apk = os.path.join(work, "resources.ap_")
symbols = os.path.join(work, "R.txt")
cmd = ["aapt2", "link", "-I", framework, "-I", os.path.join(lstar, "lstar.apk"), "--auto-add-overlay",
       "--manifest", os.path.join(base, "src", "main", "AndroidManifest.xml"), "-o", apk, "--java", gen,
       "--custom-package", app_pkg, "--output-text-symbols", symbols, "-A", os.path.join(base, "src", "main", "assets")]
for flat in overlays + [app_flat]:
    cmd += ["-R", flat]
run(*cmd)

# Each library's R class, with the ids of the linked package.
ids = {}
for line in open(symbols):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    ids[(typ, name)] = value
for pkg, rtxt in libraries:
    if pkg == app_pkg:
        continue
    types = {}
    for line in open(rtxt):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in ids:
            types.setdefault(parts[1], []).append((parts[0], parts[2], ids[(parts[1], parts[2])]))
    body = "".join("  public static final class %s {\n%s  }\n" % (t, "".join(
        "    public static final %s %s = %s;\n" % (k, n, "new int[] %s" % v if k == "int[]" else v) for k, n, v in f))
        for t, f in types.items())
    d = os.path.join(gen, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "R.java"), "w").write("package %s;\n\npublic final class R {\n%s}\n" % (pkg, body))

config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
open(os.path.join(config, "test_config.properties"), "w").write(
    "android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_custom_package=%s\n" % (
        apk, os.path.join(base, "src", "main", "AndroidManifest.xml"), os.path.join(base, "src", "main", "assets"),
        app_pkg))
