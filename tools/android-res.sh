#!/usr/bin/env bash
# Called by maven-antrun-plugin in generate-sources, after maven-dependency-plugin has copied
# every AAR to target/aars/ (main) and target/test-aars/ (test).
#  1. unzips each AAR to target/aar/<name>/ and puts its classes.jar (+ libs/*.jar) into
#     target/classes (main) or target/test-classes (test)
#  2. runs Debian's aapt (Android 10) over src/main/res + every AAR's res/, writing
#     R.java for the app package and every library package, and the resource apk
#  3. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
# Usage: android-res.sh <project.basedir> <project.build.directory> <app package>
set -euo pipefail
BASE=$1 OUT=$2 APP_PKG=$3
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || {
  echo "android-res.sh: needs 'apt-get install aapt android-framework-res'" >&2; exit 1; }

# 1. AAR classes
rm -rf "$OUT/aar"
for pair in "aars:classes" "test-aars:test-classes"; do
  src=$OUT/${pair%%:*} dst=$OUT/${pair##*:}
  mkdir -p "$dst"
  for aar in "$src"/*.aar; do
    [ -f "$aar" ] || continue
    d=$OUT/aar/${pair%%:*}/$(basename "$aar" .aar)
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$dst"
    done
  done
done

# 2. aapt: app res first (it wins), then library res as overlays
GEN=$OUT/android
rm -rf "$GEN" "$OUT/generated-sources/r"
mkdir -p "$GEN/assets" "$OUT/generated-sources/r"
cp "$BASE/src/main/AndroidManifest.xml" "$GEN/AndroidManifest.xml"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$GEN/assets/"
RES=(-S "$BASE/src/main/res")
PKGS=()
# AAR values files are written for aapt2; aapt 1 rejects two constructs, rewritten here:
#  <id name="x"/>                              -> <item type="id" name="x"/>
#  <attr format="float" name="android:alpha"/> -> <attr name="android:alpha"/> (no re-definition)
find "$OUT"/aar/aars -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
# aapt 1 also rejects an "@id/x" that comes before the "@+id/x" defining it (forward reference)
find "$OUT"/aar/aars -path '*/res/*' ! -path '*/res/values*' -name '*.xml' \
  -exec sed -i -e 's#"@id/#"@+id/#g' {} +
for d in "$OUT"/aar/aars/*/; do
  [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ] && RES+=(-S "$d"res)
  [ -d "$d"assets ] && cp -r "$d"assets/. "$GEN/assets/"
  pkg=$(grep -o 'package="[^"]*"' "$d"AndroidManifest.xml | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && PKGS+=("$pkg")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$GEN/AndroidManifest.xml" "${RES[@]}" -A "$GEN/assets" -I "$FW" \
  --extra-packages "$EXTRA" -J "$OUT/generated-sources/r" -F "$GEN/resources.ap_"

# 3. Robolectric test config
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$GEN/AndroidManifest.xml
android_resource_apk=$GEN/resources.ap_
android_merged_assets=$GEN/assets
android_custom_package=$APP_PKG
PROPS
