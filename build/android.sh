#!/usr/bin/env bash
# Build step: puts the AndroidX AARs' classes on the class path and makes R and the resource APK
# with Debian's aapt. Args: target dir, extra R packages (colon separated).
set -euo pipefail
target=$1; extra=$2
base=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aar-unpacked
mkdir -p "$target/classes" "$target/test-classes" "$work" "$target/generated-sources/r"
res_args=(); pkgs=$extra
for aar in "$target"/aars/*/*.aar; do
  scope=$(basename "$(dirname "$aar")"); name=$(basename "$aar" .aar); dir=$work/$name
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  dest=$target/classes; [ "$scope" = test ] && dest=$target/test-classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$dest" && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF')
  done
  if [ "$scope" != test ] && [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
    # aapt 1 reads neither aapt2's <id name=".."/> nor attributes newer than API 29.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' -e '/android:lStar/d' {} +
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    pkgs="$pkgs:$pkg"
  fi
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_args[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$pkgs" -F "$target/app-res.apk"
