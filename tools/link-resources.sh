#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to <build>/aar, puts their classes into <build>/classes,
# links the app's and the AARs' resources with aapt (R.java for each package) and writes
# Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
build=${1:-$base/target}
mkdir -p "$build/aar-x" "$build/classes" "$build/generated-sources/r" "$build/test-classes/com/android/tools"
res=() pkgs=()
for aar in "$build"/aar/*.aar; do
  dir="$build/aar-x/$(basename "$aar" .aar)"
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  [ ! -f "$dir/classes.jar" ] || unzip -qn "$dir/classes.jar" -d "$build/classes" 
  [ ! -d "$dir/res" ] || [ -z "$(ls -A "$dir/res")" ] || res+=(-S "$dir/res")
  [ ! -s "$dir/R.txt" ] || pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -A "$base/src/main/assets" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$build/generated-sources/r" -F "$build/resources.ap_"
cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$build/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.welleFen.sanjaymittalbhajans
PROPS
