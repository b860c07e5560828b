#!/bin/sh
# Does for the AAR dependencies what an Android app's build does: takes each AAR's classes.jar,
# merges its resources with ours, and has Debian's aapt make R for every package and the binary
# resources that Robolectric reads.
# Usage: android-aars.sh AAR_DIR FRAMEWORK_RES_APK BUILD_DIR JAVA_HOME
set -e
aars=$1; framework=$2; out=$3; jar=$4/bin/jar
res=""; packages=""
for f in "$aars"/*.aar; do
    d=${f%.aar}
    mkdir -p "$d"
    (cd "$d" && "$jar" xf "$f" classes.jar res AndroidManifest.xml)
    [ -d "$d/res" ] && res="$res -S $d/res"
    packages="$packages:$(sed -n 's/.*package="\([a-zA-Z0-9_.]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
mkdir -p "$out/generated-sources/r" "$out/res-apk"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I "$framework" --extra-packages "${packages#:}" \
    -J "$out/generated-sources/r" -F "$out/res-apk/resources.ap_"
