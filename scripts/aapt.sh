#!/usr/bin/env bash
# Generates R.java for the app and every AAR from src/main/res and the AARs' res with Debian's aapt,
# puts each AAR's classes on the class path (target/classes) and writes Robolectric's test_config.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
aars=$(tr ':' '\n' < "$target/aars.txt" | grep '\.aar$' || true)
mkdir -p "$target/aars" "$target/classes" "$target/generated-sources"
res_args=() packages=(com.melladex.base)
for aar in $aars; do
  dir="$target/aars/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'; done
  fi
  # a library comes before its dependencies in the list; later -S folders override earlier ones
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args=(-S "$dir/res" "${res_args[@]}"); fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
fresh="$target/r-fresh"
rm -rf "$fresh" && mkdir -p "$fresh"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -S "$base/src/main/res" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$fresh" -F "$target/app.ap_"
if ! diff -rq "$fresh" "$target/generated-sources/r" >/dev/null 2>&1; then
  rm -rf "$target/generated-sources/r" && mv "$fresh" "$target/generated-sources/r"
  # tests inline R's ids: new ids mean they must be compiled again
  rm -rf "$target/test-classes/com/briretia"
fi
mkdir -p "$target/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$base/src/main/AndroidManifest.xml" "$target/app.ap_" \
  > "$target/test-classes/com/android/tools/test_config.properties"
