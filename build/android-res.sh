#!/usr/bin/env bash
# Android resource step for a plain-Maven build (no Gradle, no SDK):
#  - unpacks every AAR that Maven resolved (lists written by dependency:build-classpath),
#  - puts each AAR's classes.jar (+ libs/*.jar) into target/classes (test-only AARs: target/test-classes),
#  - runs Debian's aapt once over app res + every AAR's res: R.java for the app package and for every
#    library package (--extra-packages), and the binary resources apk that Robolectric loads,
#  - writes com/android/tools/test_config.properties for Robolectric.
# Args: <basedir> <build dir> <app package>
set -euo pipefail
BASE=$1; TARGET=$2; APP_PKG=$3
FW=/usr/share/android-framework-res/framework-res.apk
AAPT=${AAPT:-aapt}
MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$TARGET/generated-sources/aapt
AARDIR=$TARGET/aar
CLASSES=$TARGET/classes
TEST_CLASSES=$TARGET/test-classes
APK=$TARGET/resources.ap_

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

# the sources in the build: src/main/java less the files listed in build/out-of-build.txt (path, tab, reason)
rm -rf "$TARGET/in-build"
cp -r "$BASE/src/main/java" "$TARGET/in-build"
sed -e '/^#/d' -e 's/\t.*//' -e '/^$/d' "$BASE/build/out-of-build.txt" | (cd "$TARGET/in-build" && xargs -r rm -f)

rm -rf "$GEN" "$AARDIR"
mkdir -p "$GEN" "$AARDIR" "$CLASSES" "$TEST_CLASSES" "$TEST_CLASSES/com/android/tools"

# AAR file lists (":"-separated, as dependency:build-classpath writes them), in Maven's order (direct dependencies first)
mapfile -t MAIN_AARS < <(tr ':' '\n' < "$TARGET/aar-main.txt" | sed '/^$/d')
mapfile -t ALL_AARS  < <(tr ':' '\n' < "$TARGET/aar-all.txt"  | sed '/^$/d')

RES_ARGS=()
PKGS=()
unpack() {  # $1 = aar file, $2 = where its classes go
  local aar=$1 dest=$2 name dir pkg
  name=$(basename "$aar" .aar)
  dir=$AARDIR/$name
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
  fi
  # a library needs its own R class when it declares or uses resources (non-empty R.txt)
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && PKGS+=("$pkg")
  fi
  return 0
}

for aar in "${MAIN_AARS[@]}"; do unpack "$aar" "$CLASSES"; done
for aar in "${ALL_AARS[@]}"; do
  if ! printf '%s\n' "${MAIN_AARS[@]}" | grep -qxF "$aar"; then unpack "$aar" "$TEST_CLASSES"; fi
done

# AGP-built AAR resources use aapt2-only syntax and post-API-29 framework attrs: rewrite them for aapt 10
aapt dump resources "$FW" | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\).*/\1/p' \
  | sort -u > "$TARGET/framework-attrs.txt"
JAVA=${JAVA_HOME:+$JAVA_HOME/bin/}java
RES_DIRS=()
for ((i = 1; i < ${#RES_ARGS[@]}; i += 2)); do RES_DIRS+=("${RES_ARGS[$i]}"); done
[ ${#RES_DIRS[@]} -gt 0 ] && "$JAVA" "$BASE/build/AarResFix.java" "$TARGET/framework-attrs.txt" "${RES_DIRS[@]}"

EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
APP_RES=()
[ -d "$BASE/src/main/res" ] && APP_RES=(-S "$BASE/src/main/res")
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FW" \
  "${APP_RES[@]}" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -J "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$APK"

cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
# Robolectric 4.18.1 (DefaultManifestFactory) reads exactly these three keys; assets travel inside the apk (-A).
exit 0
