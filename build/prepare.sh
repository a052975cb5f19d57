#!/usr/bin/env bash
# Puts each AAR's classes.jar on the class path (unpacked into target/classes) and compiles the
# resources of the app and of every AAR with Debian's aapt: R for the app, for clibrary and for the
# support packages, the resource apk and the test config Robolectric reads.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
t="${1:-$base/target}"
mkdir -p "$t/classes/com/android/tools" "$t/generated-sources/r" "$t/aar-x"
res=()
for aar in "$t"/aar/*.aar; do
  name="$(basename "$aar" .aar)"
  d="$t/aar-x/$name"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$t/classes" -x 'META-INF/*' || [ $? -eq 11 ]
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
done
pkgs=cyw.itwukai.com.clibrary:android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.compat:android.support.coordinatorlayout:android.support.v7.cardview:android.support.mediacompat:android.support.transition
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$pkgs" \
  -F "$t/resources.ap_"
cat > "$t/classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=cyw.itwukai.com.jr
P
