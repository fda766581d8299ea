#!/usr/bin/env bash
# Puts the unpacked AARs' classes on the class path, runs Debian's aapt over the app's and the AARs'
# resources (R sources and the resources .ap_ that Robolectric loads), writes the app's BuildConfig
# and Robolectric's test_config.properties.
# Usage: prepare-android.sh <project dir> <build dir> <api endpoint>
set -euo pipefail
base=$1 target=$2 endpoint=$3
aars=$target/aar classes=$target/classes gen=$target/generated-sources/r
mkdir -p "$classes" "$gen" "$target/test-classes/com/android/tools"

# Each AAR is unpacked once, beside itself, keeping its group path so same-named artifacts stay apart.
for aar in $(find "$aars" -name '*.aar'); do
  [ -d "${aar%.aar}" ] || unzip -qo "$aar" -d "${aar%.aar}"
done

res_args=(-S "$base/src/main/res")
packages=com.torronex.common:com.torronex.common_ui:com.easefun.polyvsdk
for manifest in $(find "$aars" -name AndroidManifest.xml | sort); do
  dir=$(dirname "$manifest")
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
  fi
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_"

mkdir -p "$gen/com/torronex/pudong/compound"
cat > "$gen/com/torronex/pudong/compound/BuildConfig.java" <<JAVA
package com.torronex.pudong.compound;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.torronex.pudong.compound";
  public static final String API_ENDPOINT = "$endpoint";
}
JAVA

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.torronex.pudong.compound
PROPS
