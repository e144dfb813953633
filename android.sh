#!/usr/bin/env bash
# Run by Maven (generate-sources). Maven puts no AAR on the class path, so this unpacks the AARs
# that maven-dependency-plugin copied under target/: their classes go to target/classes (test
# AARs to target/test-classes), their resources to Debian's aapt, which makes R and the resource
# package that Robolectric loads.
set -e
cd "$(dirname "$0")"
t=target
res=(-S src/main/res)
pkgs=com.valtelix
unpack() { # aar, class folder
    d=$t/aar/$(basename "$1" .aar)
    rm -rf "$d" && mkdir -p "$d" "$2" && unzip -qo "$1" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
}
for aar in $t/aars/*.aar; do
    unpack "$aar" $t/classes
    if [ -d "$d/res" ]; then
        # This aapt rejects <id name="x"/> in values
        sed -i 's/<id name=/<item type="id" name=/g' "$d"/res/values*/*.xml 2>/dev/null || true
        res+=(-S "$d/res")
        pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    fi
done
for aar in $t/test-aars/*.aar; do unpack "$aar" $t/test-classes; done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    --custom-package com.master.btschatmess --extra-packages "$pkgs" -F $t/resources.ap_
