#!/usr/bin/env bash
# Unpacks the AARs and the apklib that Maven copied into target/unpacked/{main,test}: their classes
# go into target/classes (test AARs: target/test-classes), where javac and the tests find them.
# Then compiles the app's res/ together with the res/ of every unpacked AAR and apklib in one aapt call:
# writes the R classes (com.ixrotra and each library package) and the resource package that
# Robolectric loads, and points Robolectric at it through com/android/tools/test_config.properties.
set -euo pipefail
target=${1:-target}
base=$(pwd)
framework=/usr/share/android-framework-res/framework-res.apk
for kind in main test; do
  out="$target/classes"; [ "$kind" = test ] && out="$target/test-classes"
  mkdir -p "$out"
  for archive in "$target/unpacked/$kind"/*.aar "$target/unpacked/$kind"/*.apklib; do
    [ -f "$archive" ] || continue
    dir="${archive%.*}"
    [ -d "$dir" ] && [ "$dir" -nt "$archive" ] && continue
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$archive" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -q -o "$jar" -x 'META-INF/*' -d "$out" || [ $? -eq 11 ]; }
    done
  done
done
res_args=(-S "$base/src/main/res")
packages=()
for lib in "$target"/unpacked/main/*/; do
  manifest="$lib/AndroidManifest.xml"
  [ -f "$manifest" ] || continue
  if [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ]; then
    res_args+=(-S "$lib/res")
  elif [ ! -s "$lib/R.txt" ]; then
    continue
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
mkdir -p "$target/generated-sources/r" "$target/empty-sourcepath" "$target/test-classes/com/android/tools"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_custom_package=com.ixrotra
PROPS
