#!/usr/bin/env bash
# Runs Debian's aapt v1 over the app's res/ (first, so it wins) and every unpacked library's res/:
# it writes one R.java per package into generated-sources/r and the resource apk that Robolectric
# reads, and points Robolectric at both through com/android/tools/test_config.properties.
# The model asset stays uncompressed (-0 tflite), as the code opens it with openFd.
set -euo pipefail
main=$1
aars=$2
out=$3
framework=/usr/share/android-framework-res/framework-res.apk
r=$out/generated-sources/r
rm -rf "$r"
mkdir -p "$r" "$out/test-classes/com/android/tools"
libs=()
packages=()
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && libs+=(-S "$dir/res")
  [ -f "$dir/AndroidManifest.xml" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
assets=()
[ -d "$main/assets" ] && assets=(-A "$main/assets")
aapt package -f -m -0 tflite --auto-add-overlay \
  -M "$main/AndroidManifest.xml" -S "$main/res" "${libs[@]}" "${assets[@]}" \
  -I "$framework" -J "$r" -F "$out/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$main/AndroidManifest.xml
android_custom_package=org.lanrano.updatemkavach
PROPS
