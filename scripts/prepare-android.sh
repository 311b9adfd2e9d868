#!/usr/bin/env bash
# Run by Maven (generate-sources) from the project's root, after copy-dependencies has put the
# aars in target/aars/<scope>/: unpacks each aar's classes into target/classes (compile scope) or
# target/test-classes (test scope), makes R and target/resources.ap_ with Debian's aapt from
# src/main/res and the compile-scope aars' res, and writes Robolectric's test config.
set -euo pipefail
rm -rf target/aar
mkdir -p target/aar target/generated-sources/r target/classes target/test-classes/com/android/tools
res=(-S src/main/res)
for scope in compile test; do
  out=target/classes
  [ "$scope" = test ] && out=target/test-classes
  for aar in target/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    dir=target/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
    if [ "$scope" = compile ] && [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.compat:android.support.mediacompat:android.support.transition \
  -J target/generated-sources/r -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<CONFIG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=timer.boxing
CONFIG
