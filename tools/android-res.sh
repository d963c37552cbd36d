#!/usr/bin/env bash
# Build-time stand-in for AGP: unpack AARs, put their classes on the class path,
# compile all resources with Debian's aapt into R.java + a resource APK for Robolectric.
#
# Called by exec-maven-plugin in generate-sources with:
#   $1 = ${project.basedir}   $2 = ${project.build.directory}   $3 = app package
#   $4 = optional extra R packages, colon-separated (packages whose R the app's own sources import)
# Reads the AAR lists written by maven-dependency-plugin:build-classpath (Maven's resolution order):
#   target/aar-main.txt  (compile+runtime scope AARs)   target/aar-test.txt (all scopes)
set -euo pipefail
BASE=$1; OUT=$2; APP_PKG=$3; USER_EXTRA=${4:-}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

AARS=$OUT/aars
GEN=$OUT/generated-sources/aapt
rm -rf "$AARS" "$GEN"
mkdir -p "$AARS" "$GEN" "$OUT/classes" "$OUT/test-classes"

read_list() { tr ':' '\n' < "$1" | sed '/^$/d'; }

# unpack one AAR into $AARS/<nnn-name>, its classes (classes.jar + libs/*.jar) into $2
unpack() {
  local aar=$1 classes_dir=$2 d
  d=$AARS/$(printf '%03d' "$n")-$(basename "$aar" .aar)
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    # keep META-INF/*.kotlin_module: kotlinc needs them to see top-level functions
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$classes_dir"; fi
  done
  rm -f "$classes_dir/module-info.class" "$classes_dir/META-INF/MANIFEST.MF"
  # aapt (v1) does not know two aapt2-era spellings found in newer AARs:
  #  <id name="x"/>                         -> <item type="id" name="x"/>
  #  <attr format="..." name="android:x"/>  -> <attr name="android:x"/>  ("already defined")
  #  forward "@id/x" in layouts             -> "@+id/x"
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec perl -pi -e '
      s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
      s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
    ' {} +
    # aapt2 lets a layout reference an id declared further down; aapt (v1) needs "@+id/"
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
  fi
  echo "$d"
}

RES_ARGS=(-S "$BASE/src/main/res")
ASSET_ARGS=()
# aapt (v1) refuses asset names outside ASCII ("Invalid filename"): it packs a copy without them,
# and jar adds them to the APK afterwards
NON_ASCII_ASSETS=()
if [ -d "$BASE/src/main/assets" ]; then
  rm -rf "$OUT/assets-ascii"; cp -r "$BASE/src/main/assets" "$OUT/assets-ascii"
  mapfile -t NON_ASCII_ASSETS < <(cd "$BASE/src/main" && LC_ALL=C find assets -type f -name '*[! -~]*')
  (cd "$OUT" && rm -f "${NON_ASCII_ASSETS[@]/#assets/assets-ascii}")
  ASSET_ARGS+=(-A "$OUT/assets-ascii")
fi
PKGS=()
n=0
mapfile -t MAIN < <(read_list "$OUT/aar-main.txt")
for aar in "${MAIN[@]}"; do
  n=$((n+1)); d=$(unpack "$aar" "$OUT/classes")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then ASSET_ARGS+=(-A "$d/assets"); fi
  # generate <package>.R only for libraries whose bytecode really uses it (keeps javac fast)
  if [ -s "$d/R.txt" ] && [ -f "$d/classes.jar" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    refs=$(unzip -p "$d/classes.jar" | grep -ac "${pkg//.//}/R\\\$" || true)
    if [ "$refs" -gt 0 ]; then PKGS+=("$pkg"); fi
  fi
done
# test-only AARs (androidx.test:monitor, espresso-idling-resource brought by Robolectric)
mapfile -t ALL < <(read_list "$OUT/aar-test.txt")
for aar in "${ALL[@]}"; do
  printf '%s\n' "${MAIN[@]}" | grep -qxF "$aar" && continue
  n=$((n+1)); unpack "$aar" "$OUT/test-classes" >/dev/null
done

EXTRA=$(printf '%s\n' "${PKGS[@]}" $(tr ':' ' ' <<< "$USER_EXTRA") | grep -vxF "$APP_PKG" | sort -u | paste -sd: - || true)
EXTRA_ARGS=()
[ -n "$EXTRA" ] && EXTRA_ARGS=(--extra-packages "$EXTRA")

[ -n "${AAPT_VERBOSE:-}" ] && set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  -J "$GEN" \
  "${EXTRA_ARGS[@]}" \
  -F "$OUT/resources.ap_"
{ set +x; } 2>/dev/null
if [ ${#NON_ASCII_ASSETS[@]} -gt 0 ]; then
  (cd "$BASE/src/main" && jar --update --no-manifest --file "$OUT/resources.ap_" "${NON_ASCII_ASSETS[@]}")
fi
echo "aapt: $(( ${#RES_ARGS[@]} / 2 )) res dirs, R for $APP_PKG + ${EXTRA//:/ } -> $OUT/resources.ap_"
# the R.java files are ~3 MB each, mostly javadoc: strip comments (~6x smaller, faster javac)
find "$GEN" -name R.java -print0 | xargs -0 perl -0pi -e 's{/\*.*?\*/}{}gs; s{^\s*\n}{}gm' 
