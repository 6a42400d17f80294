#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars and makes R with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
res_args=() packages=()
for scope in main test; do
  out=$t/classes; [ $scope = test ] && out=$t/test-classes
  mkdir -p "$out"
  for aar in "$t"/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    [ $scope = test ] && [ -e "$t/aars/main/$(basename "$aar")" ] && continue
    dir=$t/unpacked/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'
    if [ $scope = main ] && [ -d "$dir/res" ]; then
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
rm -rf "$t/aars"
mkdir -p "$t/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/app.ap_"
