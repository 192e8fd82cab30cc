#!/bin/bash
set -e
# Makes R for the app, for the library modules whose R the code names (com.velvilin.utils, com.altetro.zy) and for each AAR,
# and the resource table that Robolectric loads (test_config.properties).
cd "$(dirname "$0")"
args=(); pkgs=()
for d in target/aars/*/; do
  if [ -d "$d/res" ]; then args+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
mkdir -p target/generated-sources/r target/generated-resources/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}"):com.velvilin.utils:com.altetro.zy" -F target/resources.ap_
printf 'android_resource_apk=%s\n' "$PWD/target/resources.ap_" > target/generated-resources/com/android/tools/test_config.properties
